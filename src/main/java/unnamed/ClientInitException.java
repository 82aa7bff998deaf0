package unnamed;

/**
 * Thrown when the application context is asked for before the application has been created.
 */
public class ClientInitException extends Exception {

    public ClientInitException(String message) {
        super(message);
    }
}
