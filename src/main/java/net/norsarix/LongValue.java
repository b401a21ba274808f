/*
 * Parameter value of kind 1 holding a long together with an enabled flag.
 */
package net.norsarix;

public final class LongValue extends ParamKind {

    public final long value;

    public final boolean enabled;

    public LongValue(long value, boolean enabled) {
        super(1);
        this.value = value;
        this.enabled = enabled;
    }
}
