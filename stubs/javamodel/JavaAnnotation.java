// Stands in for kotlin-reflect's JavaAnnotation: an annotation of the Java model.
package javamodel;

import names.FqName;

public interface JavaAnnotation {
    FqName getFqName();
}
