// Stands in for kotlin-reflect's PredefinedFunctionEnhancementInfo.
package enhancement

class PredefinedEnhancementInfo(
    val parametersInfo: List<TypeEnhancementInfo?>,
    val returnTypeInfo: TypeEnhancementInfo?,
)
