package nc;

/**
 * An empty object that only stands for itself.
 */
public final class Container {
}
