// Stands in for kotlin-reflect's JavaArrayType of the Java structure model.
package app.reflect.javamodel

interface JavaArrayTypeModel : JavaTypeModel
