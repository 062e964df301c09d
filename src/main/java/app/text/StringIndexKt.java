/*
 * Substring search helpers over CharSequence that mirror Kotlin's text functions. indexOf uses
 * String.indexOf for case-sensitive String input; otherwise it calls indexOfCharSequence.
 * indexOfCharSequence walks candidate start positions forwards or backwards and checks each one
 * with a region comparison. lastIndex and substringAfterLast serve the backward cases, and
 * regionMatches compares any pair of CharSequences with bounds checks.
 */
package app.text;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

public class StringIndexKt extends StringUtilsKt {

    public static final int indexOf(CharSequence sequence, String string, int startIndex, boolean ignoreCase) {
        return !ignoreCase && sequence instanceof String ? ((String)sequence).indexOf(string, startIndex) : indexOfCharSequence(sequence, string, startIndex, sequence.length(), ignoreCase, false);
    }

    public static final int indexOfCharSequence(CharSequence sequence, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
        IntProgression indices;
        if (!last) {
            if (startIndex < 0) {
                startIndex = 0;
            }

            int length = sequence.length();
            // The end is clamped to the length, not to length - 1, so an empty needle can match at
            // the very end; regionMatches rejects positions where a longer needle would overrun.
            indices = new IntRange(startIndex, endIndex > length ? length : endIndex);
        } else {
            int lastIndex = lastIndex(sequence);
            // A backward search starts no later than the last index and stops no earlier than 0.
            int from = startIndex > lastIndex ? lastIndex : startIndex;
            int to = endIndex < 0 ? 0 : endIndex;
            // Walks backwards for a search from the end
            indices = new IntProgression(from, to, -1);
        }

        // When both values are Strings, the String-specific region comparison is used; any other
        // pair is compared char by char.
        if (sequence instanceof String && other instanceof String) {
            int index = indices.getFirst();
            int end = indices.getLast();
            int step = indices.getStep();
            // Guards against an empty progression, for example a startIndex past the clamped end,
            // which falls through to return -1.
            if (step > 0 && index <= end || step < 0 && end <= index) {
                for (; !StringUtilsKt.regionMatchesImpl((String)other, 0, (String)sequence, index, other.length(), ignoreCase); index += step) {
                    if (index == end) {
                        return -1;
                    }
                }
                return index;
            }
        } else {
            int index = indices.getFirst();
            int end = indices.getLast();
            int step = indices.getStep();
            if (step > 0 && index <= end || step < 0 && end <= index) {
                for (; !StringIndexKt.regionMatches(other, 0, sequence, index, other.length(), ignoreCase); index += step) {
                    if (index == end) {
                        return -1;
                    }
                }
                return index;
            }
        }

        return -1;
    }

    public static final String substringAfterLast(String source, char delimiter, String missingDelimiterValue) {
        // Example: "photo.jpg" with '.' gives "jpg"; with no delimiter the fallback value is
        // returned unchanged.
        int index = source.lastIndexOf(delimiter, lastIndex(source));
        String result;
        if (index == -1) {
            result = missingDelimiterValue;
        } else {
            result = source.substring(index + 1, source.length());
        }

        return result;
    }

    public static final int lastIndex(CharSequence sequence) {
        // An empty sequence yields -1.
        return sequence.length() - 1;
    }

    // The mask bits 2 and 4 select the default values of startIndex and ignoreCase
    public static int indexOf$default(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask) {
        // A set bit replaces the passed argument with 0 or false.
        return indexOf(sequence, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static final boolean regionMatches(final CharSequence sequence, int thisOffset, final CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        // Any negative offset, or a region that would run past either end, returns false without
        // reading characters; a zero length within range matches.
        if (otherOffset >= 0 && thisOffset >= 0 && thisOffset <= sequence.length() - length && otherOffset <= other.length() - length) {
            int offset = 0;

            int matched;
            while(true) {
                if (offset >= length) {
                    matched = 1;
                    break;
                }

                if (!CharsKt.equals(sequence.charAt(thisOffset + offset), other.charAt(otherOffset + offset), ignoreCase)) {
                    matched = 0;
                    break;
                }

                ++offset;
            }

            return matched != 0;
        } else {
            return false;
        }
    }
}
