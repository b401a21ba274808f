/*
 * A ParamKind subclass that passes 7 to its superclass and holds a list checked as non-null.
 */
package net.norsarix;

import java.util.List;

import app.activity.NullChecks;

public final class ListValue extends ParamKind {
    public final List values;

    public ListValue(List values) {
        super(7);
        NullChecks.checkNotNullParameter(values, "value");
        this.values = values;
    }
}
