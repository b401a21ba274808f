// Stands in for kotlin-reflect's StorageManager, which the code only passes around.
package storage;

public interface StorageManager {
}
