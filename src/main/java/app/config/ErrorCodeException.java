package app.config;

/**
 * Handlers can only read the message; no getter returns the code.
 */
public class ErrorCodeException extends AppException {

    /**
     * @param errorCode - the error code; it is not kept.
     * @param message - the error message.
     */
    public ErrorCodeException(int errorCode, String message) {
        super(message);
    }
}
