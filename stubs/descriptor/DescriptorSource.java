// Stand-in for kotlin-reflect's declaration container, whose members a descriptor visitor builds.
package descriptor;

public class DescriptorSource {
}
