/*
 * Subclasses NullPointerException, so existing catch blocks for it also catch this.
 */
package support;

public class NullValueException extends NullPointerException {
    public NullValueException() {
        super();
    }

    public NullValueException(String msg) {
        super(msg);
    }
}
