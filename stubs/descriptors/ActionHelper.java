// Stand-in for a kotlin-reflect internal whose lookup gives the item it stands for.
package descriptors;

public interface ActionHelper {
    Object lookup();
}
