// Stands in for kotlin-reflect's FqName: a dotted fully qualified name.
package hh;

public final class FqName {
    public final String value;

    public FqName(String value) {
        this.value = value;
    }

    public boolean isRoot() {
        return value.isEmpty();
    }

    /**
     * The root gives the root again here; kotlin-reflect's FqName.parent throws
     * IllegalStateException on the root.
     */
    public FqName parent() {
        int dot = value.lastIndexOf('.');
        return new FqName(dot < 0 ? "" : value.substring(0, dot));
    }

    public String asPath() {
        return value.replace('.', '/');
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && ((FqName) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
