// Stands in for kotlin-reflect's Name: one identifier.
package hh;

public final class f_2 {
    public final String identifier;

    private f_2(String identifier) {
        this.identifier = identifier;
    }

    public static f_2 e(String identifier) {
        return new f_2(identifier);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).identifier.equals(identifier);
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
