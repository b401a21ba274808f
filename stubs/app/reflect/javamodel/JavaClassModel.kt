// Stands in for kotlin-reflect's JavaClass of the Java structure model.
package app.reflect.javamodel

interface JavaClassModel
