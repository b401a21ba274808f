// Stands in for kotlin-reflect's JavaType of the Java structure model.
package app.reflect.javamodel

interface JavaTypeModel
