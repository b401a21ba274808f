// Stands in for kotlin-reflect's DeclarationDescriptorImpl: a named declaration inside another.
package mg;

import hh.f_2;

public abstract class q_2 {
    public final f_2 name;
    public final q_2 container;

    protected q_2(f_2 name, q_2 container) {
        this.name = name;
        this.container = container;
    }
}
