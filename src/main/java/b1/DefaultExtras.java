/*
 * One shared empty InitializerExtras; the private constructor allows no other instance.
 */
package b1;

/**
 * The extras used when a caller gives none. Nothing is ever added to it.
 */
public final class DefaultExtras extends InitializerExtras {
    public static final DefaultExtras instance = new DefaultExtras();

    private DefaultExtras() {
    }
}
