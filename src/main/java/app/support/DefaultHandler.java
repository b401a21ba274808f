/*
 * Holds a single integer type, fixed when the handler is built.
 */
package app.support;

public final class DefaultHandler {
    public final int type;

    public DefaultHandler(int type) {
        this.type = type;
    }
}
