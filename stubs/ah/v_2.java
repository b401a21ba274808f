// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor.
package ah;

import hh.b_2;
import og.a_2;

public interface v_2 {
    void a();

    t_2 b(b_2 classId, a_2 source);
}
