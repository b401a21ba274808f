// Stands in for kotlin-reflect's AnnotationDescriptor.
package annotations;

import java.util.Map;
import names.FqName;
import names.Name;

public interface AnnotationDescriptor {
    FqName getFqName();

    Map<Name, Object> getAllValueArguments();
}
