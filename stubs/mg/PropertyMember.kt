// Stands in for kotlin-reflect's named member descriptor (a function or property of a class), as the member scopes hold it.
package mg

import app.reflect.names.NameModel

open class PropertyMember(@JvmField val name: NameModel, @JvmField val owner: Any?)
