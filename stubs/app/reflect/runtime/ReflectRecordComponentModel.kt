// Stands in for kotlin-reflect's ReflectJavaRecordComponent: a component of a Java record, read
// reflectively since java.lang.reflect.RecordComponent is missing before Java 16.
package app.reflect.runtime

import app.reflect.javamodel.JavaTypeModel
import app.reflect.names.NameModel
import java.lang.reflect.Type

class ReflectRecordComponentModel(val recordComponent: Any) {
    fun type(): JavaTypeModel =
        ReflectTypes.of(recordComponent.javaClass.getMethod("getGenericType").invoke(recordComponent) as Type)

    fun name(): NameModel =
        NameModel.identifier(recordComponent.javaClass.getMethod("getName").invoke(recordComponent) as String)
}
