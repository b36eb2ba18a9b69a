/*
 * A checked exception that carries a message and, through the second constructor, the underlying
 * cause.
 */
package errors;

/**
 * Base of the app's own errors: a message, and optionally the cause.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
