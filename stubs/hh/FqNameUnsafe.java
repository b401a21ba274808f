// Stands in for kotlin-reflect's FqNameUnsafe: a name that may not be a valid FqName.
package hh;

public final class FqNameUnsafe {
    private final String value;

    public FqNameUnsafe(String value) {
        this.value = value;
    }

    public FqName toSafe() {
        return new FqName(value);
    }
}
