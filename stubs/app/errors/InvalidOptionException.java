// Stands in for Hermes Intl's JSRangeErrorException.
package app.errors;

/**
 * An option value that is out of range or of the wrong type.
 */
public class InvalidOptionException extends Exception {
    public final int type;

    public InvalidOptionException(String message, int type) {
        super(message);
        this.type = type;
    }
}
