// Stands in for kotlin-reflect's merged scope lambdas; kind 2 gives the function and variable names of a class member scope.
package vg

class ScopeLambda(private val scope: ClassMemberScope, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        2 -> scope.memberNames()
        else -> throw IllegalStateException("No scope lambda of kind $kind")
    }
}
