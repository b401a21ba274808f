/*
 * Parameter value of kind 2 that holds a double.
 */
package net.norsarix;

public final class DoubleValue extends ParamKind {

    public final double value;

    public DoubleValue(double value) {
        super(2);
        this.value = value;
    }
}
