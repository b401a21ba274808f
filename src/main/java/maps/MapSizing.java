/*
 * Works out a HashMap's initial capacity for a load factor of 0.75.
 */
package maps;

public final class MapSizing {
    private MapSizing() {
    }

    /**
     * The initial capacity that holds expectedSize entries without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For example, 12 gives 12 / 0.75 + 1 = 17. Sizes below 3 use n + 1, and sizes from
            // 2^30 up get Integer.MAX_VALUE.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
