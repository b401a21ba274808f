// Stand-in for kotlin-reflect's JVM signature of a function or property accessor: name and descriptor.
package descriptor;

public class JvmSignature {
    private final String name;
    private final String descriptor;

    public JvmSignature(String name, String descriptor) {
        this.name = name;
        this.descriptor = descriptor;
    }

    public String asString() {
        return name + descriptor;
    }
}
