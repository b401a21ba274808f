/*
 * A ParamKind subclass with no payload that passes 5 to its superclass.
 */
package net.norsarix;

public final class EmptyValue extends ParamKind {
    public EmptyValue() {
        super(5);
    }
}
