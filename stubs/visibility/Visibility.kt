// Stands in for kotlin-reflect's Visibility: who may see a declaration, by name.
package visibility

class Visibility(val name: String, val isPublicAPI: Boolean) {
    override fun toString(): String = name
}
