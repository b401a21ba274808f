// Stands in for kotlin-reflect's BinaryClassAnnotationAndConstantLoader: annotations of type parameters from class metadata, of enum entries from the class file.
package deserialization

import app.navigation.ActivityNavHelper
import app.reflect.deserialized.DeserializedClassModel
import app.reflect.proto.EnumEntryProto
import metadata.ProtoAnnotation
import protonames.NameTable
import proto.TypeParameterProto

class AnnotationLoader(private val deserializer: ActivityNavHelper) {
    fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameTable): List<*> =
        proto.annotationList.map { deserializer.deserializeAnnotation(it as ProtoAnnotation, nameResolver) }

    fun loadEnumEntryAnnotations(container: DeserializedClassModel, proto: EnumEntryProto): List<Annotation> {
        val name = container.context.nameResolver.getString(proto.nameIndex)
        return container.klass?.declaredFields?.firstOrNull { it.isEnumConstant && it.name == name }?.annotations?.toList().orEmpty()
    }
}
