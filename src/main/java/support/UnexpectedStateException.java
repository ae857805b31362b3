/*
 * Unchecked exception that offers only a constructor with no message.
 */
package support;

public class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException() {
        super();
    }
}
