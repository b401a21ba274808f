// Stands in for kotlin-reflect's JavaClass: a class of the Java model.
package yg

interface JavaClassType
