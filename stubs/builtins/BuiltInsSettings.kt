// Stands in for kotlin-reflect's JvmBuiltIns.Settings: the module whose JDK classes the built-ins see.
package builtins

import app.reflect.descriptors.ModuleModel

class BuiltInsSettings(val module: ModuleModel)
