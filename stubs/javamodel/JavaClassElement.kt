// Stand-in for kotlin-reflect's JavaClass (the Java class model).
package javamodel

interface JavaClassElement
