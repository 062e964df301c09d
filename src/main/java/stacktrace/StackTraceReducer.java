package stacktrace;

/**
 * Applies each filter to the original trace until a result fits, then falls back to the trimmer.
 */
public class StackTraceReducer implements StackTraceFilter {
    public final StackTraceTrimmer trimmer;
    public final StackTraceFilter[] filters;

    public StackTraceReducer(int maxStackSize, StackTraceFilter... filters) {
        this.filters = filters;
        this.trimmer = new StackTraceTrimmer(maxStackSize, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces of maxStackSize elements or fewer are returned untouched.
        if (stackTrace.length <= trimmer.maxStackSize) {
            return stackTrace;
        } else {
            StackTraceElement[] current = stackTrace;
            for (StackTraceFilter filter : filters) {
                if (current.length <= trimmer.maxStackSize) {
                    return current;
                } else {
                    // Each filter gets the original trace, not the previous result, so filters
                    // never chain. Only the last filter's output can reach the trimmer.
                    current = filter.trim(stackTrace);
                }
            }
            return current.length <= trimmer.maxStackSize ? current : trimmer.trim(current);
        }
    }
}
