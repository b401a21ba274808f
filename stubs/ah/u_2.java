// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor.
package ah;

import hh.b_2;
import hh.f_2;

public interface u_2 {
    void a();

    void b(Object value);

    t_2 c(b_2 classId);

    void d(b_2 enumClassId, f_2 enumEntryName);

    void e(mh.f_2 value);
}
