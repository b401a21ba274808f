// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor.
package ah;

import hh.ClassId;
import hh.Name;
import mh.ClassLiteralValue;

public interface AnnotationArrayArgumentVisitor {
    void visitEnd();

    void visit(Object value);

    AnnotationArgumentVisitor visitAnnotation(ClassId classId);

    void visitEnum(ClassId enumClassId, Name enumEntryName);

    void visitClassLiteral(ClassLiteralValue value);
}
