/*
 * The kClass getter builds the class name and searches the member scope for it. On a miss it asks
 * the not-found-classes holder for a class with that id in the reflect package, using the lookup's
 * parameter count.
 */
package app.reflect.builtins

import app.pay.PaymentHub
import app.reflect.descriptors.ClassModel
import app.reflect.incremental.LookupLocation
import app.reflect.names.ClassIdModel
import app.reflect.names.NameModel
import app.reflect.scopes.MemberScopeModel
import kotlin.reflect.KProperty

/**
 * The kotlin.reflect classes of a module, looked up by the name of the property that reads them;
 * a class the module lacks comes from its not-found classes.
 */
class ReflectionTypesModel(reflectClasses: List<ClassModel>, @JvmField val notFoundClasses: PaymentHub) {
    @JvmField
    val scope: Lazy<*> = lazy { MemberScopeModel(reflectClasses) }

    @JvmField
    val lookup = ClassLookup(1)

    val kClass: ClassModel
        get() {
            val name = NameModel.identifier("KClass")
            // scope is evaluated on the first kClass read and kept, so later reads only repeat the
            // name search. A found classifier that is not a ClassModel makes the cast throw.
            return (scope.value as MemberScopeModel).findClassifier(name, LookupLocation.FROM_REFLECTION) as ClassModel?
                ?: notFoundClasses.findClassDescriptor(ClassIdModel(BuiltInNames.reflectPackage, name), listOf(lookup.parameterCount))
        }

    companion object {
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(ReflectionTypesModel::kClass)
    }
}
