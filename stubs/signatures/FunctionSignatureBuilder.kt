// Stand-in for kotlin-reflect's FunctionEnhancementBuilder: the parameter and return types of one
// method, each with optional qualifiers; an unset return is void ("V").
package signatures

import app.navigation.ActivityNavHelper

class FunctionSignatureBuilder(@JvmField val owner: ActivityNavHelper, @JvmField val name: String) {
    @JvmField
    val parameters = ArrayList<Pair<String, TypeQualifierInfo?>>()

    @JvmField
    var returnType: Pair<String, TypeQualifierInfo?> = "V" to null

    fun parameter(type: String, qualifiers: TypeQualifierInfo? = null) {
        parameters.add(type to qualifiers)
    }

    fun returns(type: String, qualifiers: TypeQualifierInfo? = null) {
        returnType = type to qualifiers
    }
}
