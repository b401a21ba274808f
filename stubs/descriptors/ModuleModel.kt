// Stand-in for kotlin-reflect's ModuleDescriptor: its built-ins and the classes it can see.
package descriptors

class ModuleModel(@JvmField val builtIns: BuiltInsModel = BuiltInsModel()) {
    private val classes = HashMap<String, ClassModel>()

    fun addClass(descriptor: ClassModel) {
        classes[descriptor.classId] = descriptor
    }

    fun findClass(classId: String): ClassModel? = classes[classId]
}
