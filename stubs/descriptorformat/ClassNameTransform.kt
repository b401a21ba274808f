// Stand-in for kotlin-reflect's escapeClassName: a class name of more than one character is
// written "L<name>;", a primitive letter as it is.
package descriptorformat

class ClassNameTransform : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence = if (name.length > 1) "L$name;" else name

    companion object {
        @JvmField
        val INSTANCE = ClassNameTransform()
    }
}
