// Stands in for kotlin-reflect's ModuleDescriptor: a module and the built-in classes it sees.
package app.reflect.descriptors

import app.reflect.builtins.BuiltInsModel

class ModuleModel(private val builtIns: BuiltInsModel) {
    fun builtIns(): BuiltInsModel = builtIns
}
