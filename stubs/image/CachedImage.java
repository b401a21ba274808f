// Stands in for Fresco's CloseableImage: an image kept in the memory cache.
package image;

/**
 * Unlike Fresco's CloseableImage, this stub has no close, size or closed state.
 */
public abstract class CachedImage {
}
