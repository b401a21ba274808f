// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor.
package ah;

import hh.ClassId;
import og.ReflectAnnotationSource;

public interface AnnotationVisitor {
    void visitEnd();

    AnnotationArgumentVisitor visitAnnotation(ClassId classId, ReflectAnnotationSource source);
}
