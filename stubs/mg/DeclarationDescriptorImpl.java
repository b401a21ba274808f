// Stands in for kotlin-reflect's DeclarationDescriptorImpl: a named declaration inside another.
package mg;

import hh.Name;

public abstract class DeclarationDescriptorImpl {
    public final Name name;
    public final DeclarationDescriptorImpl container;

    protected DeclarationDescriptorImpl(Name name, DeclarationDescriptorImpl container) {
        this.name = name;
        this.container = container;
    }
}
