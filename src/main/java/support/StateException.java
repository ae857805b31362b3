/*
 * Final unchecked exception with an optional message, so callers need not declare it.
 */
package support;

public final class StateException extends RuntimeException {
    public StateException() {
        super();
    }

    public StateException(String msg) {
        super(msg);
    }
}
