// Stands in for Hermes' JSRangeErrorException, thrown to JS as a RangeError.
package app.intl.errors;

public class FormatterException extends Exception {
    public FormatterException(String message) {
        super(message);
    }
}
