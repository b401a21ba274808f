// Stands in for kotlin-reflect's JavaWildcardType of the Java structure model.
package app.reflect.javamodel

interface JavaWildcardTypeModel : JavaTypeModel
