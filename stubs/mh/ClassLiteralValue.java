// Stands in for kotlin-reflect's ClassLiteralValue: a class id and how many arrays wrap it.
package mh;

import hh.ClassId;

public final class ClassLiteralValue {
    public final ClassId classId;
    public final int arrayNestedness;

    public ClassLiteralValue(ClassId classId, int arrayNestedness) {
        this.classId = classId;
        this.arrayNestedness = arrayNestedness;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassLiteralValue && ((ClassLiteralValue) other).classId.equals(classId)
                && ((ClassLiteralValue) other).arrayNestedness == arrayNestedness;
    }

    @Override
    public int hashCode() {
        return classId.hashCode() * 31 + arrayNestedness;
    }

    @Override
    public String toString() {
        // Gives id[n]; kotlin-reflect's wraps the id in kotlin/Array<…> arrayNestedness times
        // instead.
        return classId + "[" + arrayNestedness + "]";
    }
}
