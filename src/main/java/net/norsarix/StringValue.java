/*
 * Parameter value of kind 3 wrapping a non-null string.
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

public final class StringValue extends ParamKind {

    public final String value;

    public StringValue(String value) {
        super(3);
        checkNotNull(value, "value");
        this.value = value;
    }
}
