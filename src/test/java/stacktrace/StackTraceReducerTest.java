/*
 * Checks StackTraceReducer.trim against a maximum length. A trace within the maximum comes back as
 * the same array. A longer trace goes through the filters in order, and the first result that fits
 * wins without running the rest. If no filter fits, the last result is cut to the maximum, keeping
 * its start and its end.
 */
package stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;

public class StackTraceReducerTest {
    /**
     * Each element is distinct, named m0 up to m(size-1), so identity checks show which position
     * survived.
     */
    static StackTraceElement[] trace(int size) {
        StackTraceElement[] trace = new StackTraceElement[size];
        for (int i = 0; i < size; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void traceUpToTheMaximumIsUntouched() {
        StackTraceElement[] trace = trace(100);
        assertSame(trace, new StackTraceReducer(100).trim(trace));
        // Without filters, an 800-frame trace comes back cut to exactly the maximum of 512.
        assertEquals(512, new StackTraceReducer(512).trim(trace(800)).length);
    }

    @Test
    public void firstFilterWhoseResultFitsWins() {
        StackTraceElement[] trace = trace(3000);
        StackTraceFilter tooLong = t -> Arrays.copyOf(t, 2000);
        StackTraceFilter fits = t -> Arrays.copyOf(t, 10);
        StackTraceFilter never = t -> { throw new AssertionError(); };
        assertArrayEquals(Arrays.copyOf(trace, 10), new StackTraceReducer(100, tooLong, fits, never).trim(trace));
    }

    @Test
    public void otherwiseTrimmedKeepingBothEnds() {
        StackTraceElement[] trace = trace(3000);
        StackTraceElement[] trimmed = new StackTraceReducer(100, t -> Arrays.copyOf(t, 2000)).trim(trace);
        assertEquals(100, trimmed.length);
        // Worked case: the filter leaves 2000 frames and the maximum is 100, so elements 0 to 49
        // keep the start and elements 1950 to 1999 keep the end; copyOf copies references, so
        // these are the original objects.
        assertSame(trace[49], trimmed[49]);
        assertSame(trace[1950], trimmed[50]);
        assertSame(trace[1999], trimmed[99]);
    }
}
