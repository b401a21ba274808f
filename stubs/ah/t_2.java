// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor.
package ah;

import hh.b_2;
import hh.f_2;

public interface t_2 {
    void a();

    void b(f_2 name, mh.f_2 value);

    void c(Object value, f_2 name);

    t_2 d(b_2 classId, f_2 name);

    void e(f_2 name, b_2 enumClassId, f_2 enumEntryName);

    u_2 f(f_2 name);
}
