// Stand-in for kotlin-reflect's PredefinedFunctionEnhancementInfo.
package signatures

class PredefinedSignature(@JvmField val returnInfo: TypeQualifierInfo?, @JvmField val parameterInfos: List<TypeQualifierInfo?>)
