// Stands in for kotlin-reflect's FqName: a dotted fully qualified name.
package hh;

public final class FqName {
    public final String value;

    public FqName(String value) {
        this.value = value;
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
