/*
 * Whitespace test and substring replacement built on the search helpers in StringIndexKt. replace
 * finds occurrences from left to right with StringIndexKt.indexOf and copies the gaps and the
 * replacements into one StringBuilder. regionMatchesImpl supplies the String comparison used by
 * the forward and backward searches.
 */
package app.text;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

public class StringUtilsKt extends StringBase {

    public static final boolean isBlank(CharSequence sequence) {
        boolean blank;
        checkLength: {
            // An empty sequence is blank; otherwise it is blank only if every character is
            // whitespace.
            if (sequence.length() != 0) {
                checkChars: {
                    Iterable<Integer> indices = new IntRange(0, sequence.length() - 1);
                    if (!(indices instanceof Collection) || !((Collection<?>) indices).isEmpty()) {
                        Iterator<Integer> iterator = indices.iterator();

                        while(iterator.hasNext()) {
                            int index = ((IntIterator) iterator).nextInt();
                            if (!CharsKt.isWhitespace(sequence.charAt(index))) {
                                blank = false;
                                break checkChars;
                            }
                        }
                    }

                    blank = true;
                }

                if (!blank) {
                    blank = false;
                    break checkLength;
                }
            }

            blank = true;
        }

        return blank;
    }

    public static String replace(String source, final String oldValue, final String newValue, boolean ignoreCase, int mask) {
        int startIndex = 0;
        // Bit 4 of the mask selects the default value of ignoreCase
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }

        int occurrenceIndex = StringIndexKt.indexOf(source, oldValue, 0, ignoreCase);
        if (occurrenceIndex >= 0) {
            int oldLength = oldValue.length();
            // An empty oldValue still advances the search by one, so it cannot stall at the same
            // index.
            int searchStep = 1;
            if (oldLength >= 1) {
                searchStep = oldLength;
            }
            int capacity = source.length() - oldLength;
            int initialCapacity = newValue.length() + capacity;
            // A negative sum means the int capacity overflowed.
            if (initialCapacity < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder stringBuilder = new StringBuilder(initialCapacity);

            do {
                // Example: "a.b.c" with "." replaced by "-" matches at 1 and 3 and builds "a-b-",
                // and the tail "c" is appended after the loop to give "a-b-c".
                stringBuilder = stringBuilder.append(source, startIndex, occurrenceIndex).append(newValue);
                startIndex = occurrenceIndex + oldLength;
                // With an empty oldValue, a match at the end of the string stops the loop after
                // newValue has been inserted there.
                if (occurrenceIndex >= source.length()) {
                    break;
                }

                occurrenceIndex = StringIndexKt.indexOf(source, oldValue, occurrenceIndex + searchStep, ignoreCase);
            } while(occurrenceIndex > 0);

            source = stringBuilder.append(source, startIndex, source.length()).toString();
            return source;
        }
        return source;
    }

    public static final boolean regionMatchesImpl(final String string, int thisOffset, final String other, int otherOffset, int length, boolean ignoreCase) {
        // The case-sensitive overload is used when ignoreCase is false.
        return !ignoreCase ? string.regionMatches(thisOffset, other, otherOffset, length) : string.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
