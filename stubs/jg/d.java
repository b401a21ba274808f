// Stands in for kotlin-reflect's CallableMemberDescriptor.
package jg;

import java.util.Collection;
import java.util.List;

public interface d {
    List<?> Q();

    Collection<?> c();
}
