// Stands in for kotlin-reflect's ClassLiteralValue: a class id and how many arrays wrap it.
package mh;

import hh.b_2;

public final class f_2 {
    public final b_2 classId;
    public final int arrayNestedness;

    public f_2(b_2 classId, int arrayNestedness) {
        this.classId = classId;
        this.arrayNestedness = arrayNestedness;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).classId.equals(classId)
                && ((f_2) other).arrayNestedness == arrayNestedness;
    }

    @Override
    public int hashCode() {
        return classId.hashCode() * 31 + arrayNestedness;
    }

    @Override
    public String toString() {
        return classId + "[" + arrayNestedness + "]";
    }
}
