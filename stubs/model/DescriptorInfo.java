// Stand-in for kotlin-reflect's constructor descriptor: a named declaration.
package model;

public class DescriptorInfo {
    public final String name;

    public DescriptorInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "constructor " + name;
    }
}
