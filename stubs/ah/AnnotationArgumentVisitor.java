// Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor.
package ah;

import hh.ClassId;
import hh.Name;
import mh.ClassLiteralValue;

public interface AnnotationArgumentVisitor {
    void visitEnd();

    void visitClassLiteral(Name name, ClassLiteralValue value);

    /**
     * Name comes last here; kotlin-reflect takes it first.
     */
    void visit(Object value, Name name);

    AnnotationArgumentVisitor visitAnnotation(ClassId classId, Name name);

    void visitEnum(Name name, ClassId enumClassId, Name enumEntryName);

    AnnotationArrayArgumentVisitor visitArray(Name name);
}
