/*
 * Kotlin function object that maps an IntRange to the matching substring of the held sequence.
 */
package app.text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class RangeSubstringMapper extends Lambda implements Function1 {
    public final CharSequence sequence;

    public RangeSubstringMapper(CharSequence sequence) {
        super(1);
        this.sequence = sequence;
    }

    @Override
    public Object invoke(Object value) {
        IntRange range = (IntRange) value;
        // The range end is inclusive, hence the +1: range 2..4 on "abcdef" gives "cde".
        return this.sequence.subSequence(range.getStart(), range.getEndInclusive() + 1).toString();
    }
}
