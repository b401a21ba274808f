// Stands in for kotlin-reflect's JavaResolverComponents, reduced to its settings.
package resolution;

public class ResolverComponents {
    public final Object settings;

    public ResolverComponents(Object settings) {
        this.settings = settings;
    }
}
