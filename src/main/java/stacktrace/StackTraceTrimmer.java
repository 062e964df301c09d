package stacktrace;

/**
 * Cuts a trace longer than maxStackSize down to maxStackSize frames, keeping both ends: headSize frames
 * from the top (half of maxStackSize when 0) and the rest from the bottom.
 */
public class StackTraceTrimmer implements StackTraceFilter {
    public final int maxStackSize;
    public final int headSize;

    public StackTraceTrimmer(int maxStackSize, int headSize) {
        this.maxStackSize = maxStackSize;
        this.headSize = headSize;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxStackSize) {
            return stackTrace;
        }
        int head = headSize > 0 ? Math.min(headSize, maxStackSize) : maxStackSize / 2;
        int tail = maxStackSize - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxStackSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
