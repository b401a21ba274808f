// Stands in for kotlin-reflect's Name: a simple identifier.
package names;

public final class Name {
    private final String name;

    public Name(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }
}
