/*
 * A ParamKind subclass that passes 4 to its superclass and stores one boolean.
 */
package net.norsarix;

public final class BoolValue extends ParamKind {
    public final boolean flag;

    public BoolValue(boolean flag) {
        super(4);
        this.flag = flag;
    }
}
