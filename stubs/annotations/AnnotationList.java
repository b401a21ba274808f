// Stands in for kotlin-reflect's AnnotationsImpl: a fixed list of annotations.
package annotations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnotationList implements Annotations {
    private final List<AnnotationDescriptor> annotations;

    /**
     * flags is ignored; kotlin-reflect's AnnotationsImpl takes only the list.
     */
    public AnnotationList(List<? extends AnnotationDescriptor> annotations, int flags) {
        this.annotations = new ArrayList<>(annotations);
    }

    @Override
    public boolean isEmpty() {
        return annotations.isEmpty();
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return annotations.iterator();
    }
}
