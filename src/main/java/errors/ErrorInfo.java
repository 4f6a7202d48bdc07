package errors;

import java.util.HashMap;
import java.util.Map;

/**
 * Exceptions the native player raised, kept under the error code the page reports them with.
 */
public final class ErrorInfo {
    public final Map<Integer, Exception> exceptions = new HashMap<>();
}
