/*
 * A subtype of AppException whose two constructors forward message and cause unchanged.
 */
package app.config;

public class ConfigException extends AppException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
