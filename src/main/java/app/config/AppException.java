/*
 * Application exception that passes a message, and optionally a cause, to BaseException.
 */
package app.config;

import errors.BaseException;

public class AppException extends BaseException {

    public AppException(String message) {
        super (message);
    }

    public AppException(String message, Throwable cause) {
        super (message, cause);
    }
}
