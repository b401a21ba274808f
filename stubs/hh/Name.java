// Stands in for kotlin-reflect's Name: one identifier.
package hh;

/**
 * Unlike kotlin-reflect's Name, this one keeps no special flag, so equality compares the
 * identifier alone.
 */
public final class Name {
    public final String identifier;

    private Name(String identifier) {
        this.identifier = identifier;
    }

    public static Name identifier(String identifier) {
        return new Name(identifier);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Name && ((Name) other).identifier.equals(identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
