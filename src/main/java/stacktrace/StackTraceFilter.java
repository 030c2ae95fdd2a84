package stacktrace;

/**
 * Transforms the frames of a stack trace.
 */
public interface StackTraceFilter {

    /**
     * @param frames the frames to filter
     * @return the resulting frames
     */
    StackTraceElement[] filter(StackTraceElement[] frames);
}
