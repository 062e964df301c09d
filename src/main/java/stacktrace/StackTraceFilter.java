package stacktrace;

/**
 * Reduces a stack trace.
 */
public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
