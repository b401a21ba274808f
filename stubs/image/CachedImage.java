// Stands in for Fresco's CloseableImage: an image held by the memory cache.
package image;

public abstract class CachedImage {
}
