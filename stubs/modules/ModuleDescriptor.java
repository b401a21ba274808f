// Stands in for kotlin-reflect's ModuleDescriptor, which the code only passes around.
package modules;

public interface ModuleDescriptor {
}
