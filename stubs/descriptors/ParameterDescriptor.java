// Stand-in for kotlin-reflect's value-parameter descriptor (its descriptor model is not served
// under these names).
package descriptors;

public interface ParameterDescriptor {
    boolean declaresDefaultValue();
}
