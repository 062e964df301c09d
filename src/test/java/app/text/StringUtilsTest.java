/*
 * Tests of the string helpers, called through their Kotlin file classes StringUtilsKt and
 * StringIndexKt, covering replace, isBlank, forward and backward index searches,
 * substringAfterLast and range substrings.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kotlin.ranges.IntRange;

public class StringUtilsTest {
    @Test
    public void replacesEveryOccurrence() {
        assertEquals("Hair_Styles_x", StringUtilsKt.replace("Hair Styles x", " ", "_", false, 4));
        // An empty search string inserts the replacement before each char and at the end: "ab"
        // becomes "-a-b-".
        assertEquals("-a-b-", StringUtilsKt.replace("ab", "", "-", false, 0));
        assertEquals("YbY", StringUtilsKt.replace("xbX", "x", "Y", true, 0));
        // The final int changes the result. With 0, "xbX" becomes "YbY"; with 4 the X stays, even
        // though true is passed.
        assertEquals("YbX", StringUtilsKt.replace("xbX", "x", "Y", true, 4));
        assertEquals("xbX", StringUtilsKt.replace("xbX", "y", "Y", false, 0));
    }

    @Test
    public void isBlank() {
        assertTrue(StringUtilsKt.isBlank(""));
        assertTrue(StringUtilsKt.isBlank(" \t"));
        assertFalse(StringUtilsKt.isBlank(" a"));
    }

    @Test
    public void indexOfForwardAndBackward() {
        assertEquals(1, StringIndexKt.indexOf("abcabc", "bc", 0, false));
        assertEquals(1, StringIndexKt.indexOf(new StringBuilder("aBc"), "b", 0, true));
        assertEquals(-1, StringIndexKt.indexOf$default("abc", "d", 5, true, 6));
        // With the last flag true the search runs backward from index 5, so it finds the second
        // "bc" at 4.
        assertEquals(4, StringIndexKt.indexOfCharSequence("abcabc", "bc", 5, 0, false, true));
        // Searching backward from 3, ignoring case, skips the match at 4 and finds the one at 1.
        assertEquals(1, StringIndexKt.indexOfCharSequence(new StringBuilder("abcabc"), "BC", 3, 0, true, true));
        assertEquals(-1, StringIndexKt.indexOfCharSequence("abcabc", "x", 5, 0, false, true));
    }

    @Test
    public void substringAfterLastAndRanges() {
        assertEquals("c", StringIndexKt.substringAfterLast("a/b/c", '/', "none"));
        // A trailing delimiter gives an empty string, not the default.
        assertEquals("", StringIndexKt.substringAfterLast("a/", '/', "none"));
        assertEquals("none", StringIndexKt.substringAfterLast("abc", '/', "none"));
        // IntRange's end is inclusive, so 2..4 gives "cde".
        assertEquals("cde", new RangeSubstringMapper("abcdef").invoke(new IntRange(2, 4)));
    }
}
