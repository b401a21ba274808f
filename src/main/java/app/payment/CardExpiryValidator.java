/*
 * Validator with two modes fixed by the constructor. The no-argument form runs a list of
 * validators and returns the first failure. The other forms check an expiry month and two-digit
 * year against a stored Timestamp. A null result means the input passed.
 */
package app.payment;

import app.activity.NullChecks;
import app.text.NumberParsing;
import app.validation.ValidationError;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class CardExpiryValidator extends CardValidator {
    // 0: returns the first failure among the validators in the list, 1: checks an expiry date against today
    public int mode;
    /**
     * A List of CardValidator in mode 0 or a Timestamp in mode 1; match casts it according to
     * mode.
     */
    public final Object state;

    public CardExpiryValidator() {
        super();
        this.mode = 0;
        this.state = new ArrayList();
    }

    @Override
    public final ValidationError match(com.bumptech.glide.ValidatorInput input) {
        int mode = this.mode;
        ValidationError result = null;
        Object state = this.state;
        switch (mode) {
            case 0: {
                // An empty list returns null, so every input passes; validators after the first
                // failure are not run.
                Iterator iterator = ((List) state).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element = iterator.next();
                    ValidationError validated = ((CardValidator) element).match(input);
                    if (validated != null) {
                        result = validated;
                        break;
                    }
                }
                return result;
            }
            default: {
                ExpiryInput expiryInput = (ExpiryInput) input;
                Timestamp timestamp = (Timestamp) state;
                timestamp.getClass();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(timestamp.millis));
                int currentYearShort = calendar.get(Calendar.YEAR) % 100;
                calendar = Calendar.getInstance();
                calendar.setTime(new Date(timestamp.millis));
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                Integer parsedYear = NumberParsing.toIntOrNull(expiryInput.expiryYear);
                // An empty or unparsable year becomes 0, which fails the range check unless the
                // current two-digit year is 0.
                int year = 0;
                if (parsedYear != null) {
                    year = parsedYear.intValue();
                }
                int month = 0;
                // Allows the current year up to 50 years ahead: with current year 30, both 29 and
                // 81 fail. The month is not read when this check fails.
                if (year < currentYearShort || year > currentYearShort + 50) {
                    result = ValidationError.INVALID;
                    return result;
                }
                Integer parsedMonth = NumberParsing.toIntOrNull(expiryInput.expiryMonth);
                if (parsedMonth != null) {
                    month = parsedMonth.intValue();
                }
                // With current year 30 and month 6, an expiry of 05/30 fails and 06/30 passes; an
                // unparsable month becomes 0 and fails.
                if (month > 12 || month < 1 || (year == currentYearShort && month < currentMonth)) {
                    result = ValidationError.INVALID;
                }
                return result;
            }
        }
    }

    /**
     * The argument is ignored; the check uses the construction time as today.
     */
    public CardExpiryValidator(int t) {
        this(new Timestamp());
    }

    public CardExpiryValidator(Timestamp timestamp) {
        super();
        this.mode = 1;
        NullChecks.checkNotNullParameter(timestamp, "today");
        this.state = timestamp;
    }
}
