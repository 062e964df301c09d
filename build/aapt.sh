#!/usr/bin/env bash
# The build's resource step (Maven runs it in generate-sources, after copy-dependencies has put the AARs in
# target/aar): puts each AAR's classes on the class path (test-only AARs on the test class path), links the
# app's and the libraries' resources with Debian's aapt into the apk that Robolectric reads, and compiles R
# for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.smarty.jacket.photo.eidtor
rm -rf $T/aar/x $T/gen
mkdir -p $T/aar/x $T/gen/txt $T/classes $T/test-classes/com/android/tools
libs=()
for aar in $T/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aar/x/$name
    unzip -qo "$aar" -d "$d"
    out=$T/test-classes
    [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $out = $T/classes ] || continue
    if [ -d "$d/res" ]; then
        # What this aapt can't read: <id> tags, formats on android: attributes, forward @id references.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        libs+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        cat "$d/R.txt" >> "$T/gen/txt/$pkg"
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_ -J $T/gen \
    --output-text-symbols $T/gen "${assets[@]}" -S src/main/res "${libs[@]}"
# A library's R holds its own names, with the ids of the merged R.txt.
for txt in $T/gen/txt/*; do
    pkg=$(basename "$txt")
    mkdir -p "$T/gen/${pkg//.//}"
    awk -v pkg="$pkg" 'NR == FNR { want[$2 " " $3]; next }
        ($2 " " $3) in want { v = $4; for (i = 5; i <= NF; i++) v = v " " $i
            body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n" }
        END { print "package " pkg ";\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}" }' "$txt" $T/gen/R.txt > "$T/gen/${pkg//.//}/R.java"
done
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP
EOF
