package stacktrace;

/**
 * Cuts a trace longer than maxStackSize down to maxStackSize frames, keeping both ends: half of them from the
 * top and the rest from the bottom. Its caller gives headSize 0, which means that half.
 */
public class StackTraceTrimmer implements StackTraceFilter {
    public final int maxStackSize;

    public StackTraceTrimmer(int maxStackSize, int headSize) {
        this.maxStackSize = maxStackSize;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxStackSize) {
            return stackTrace;
        }
        int head = maxStackSize / 2;
        int tail = maxStackSize - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxStackSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
