/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public class LibraryException extends RuntimeException {
    public LibraryException(String message) {
        super(message);
    }
}
