/*
 * Holds only an immutable kind number, set when the object is built.
 */
package app.common;

/**
 * A shared companion; kind names which one.
 */
public final class CommonCompanion {
    public final int kind;

    public CommonCompanion(int kind) {
        this.kind = kind;
    }
}
