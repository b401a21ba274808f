// Stands in for kotlin-reflect's JavaPrimitiveType of the Java structure model.
package app.reflect.javamodel

interface JavaPrimitiveTypeModel : JavaTypeModel
