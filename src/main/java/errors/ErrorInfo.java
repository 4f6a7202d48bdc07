package errors;

import java.util.HashMap;
import java.util.Map;

/**
 * A pair: an error code with its ErrorCode, or, as the native player keeps its exceptions for the
 * page's error event, a running id (first) with the exceptions stored under each id (second).
 */
public final class ErrorInfo {
    public int first;
    public final Object second;
    public final Map<Integer, Exception> exceptions;

    public ErrorInfo() {
        this(0, new HashMap<Integer, Exception>());
    }

    @SuppressWarnings("unchecked")
    public ErrorInfo(int first, Object second) {
        this.first = first;
        this.second = second;
        this.exceptions = second instanceof Map ? (Map<Integer, Exception>) second : null;
    }
}
