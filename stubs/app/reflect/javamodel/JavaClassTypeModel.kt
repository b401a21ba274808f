// Stands in for kotlin-reflect's JavaClassType of the Java structure model.
package app.reflect.javamodel

interface JavaClassTypeModel : JavaTypeModel
