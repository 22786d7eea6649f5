package app.startup;

/**
 * A component could not be started.
 */
public final class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
