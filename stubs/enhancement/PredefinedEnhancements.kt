// Stands in for kotlin-reflect's PREDEFINED_FUNCTION_ENHANCEMENT_INFO_BY_SIGNATURE, with a few JDK members.
package enhancement

/**
 * Holds only three signatures, while kotlin-reflect's table also covers many JDK collection and
 * functional-interface members.
 */
object PredefinedEnhancements {
    private val notNull = TypeEnhancementInfo(NullabilityQualifier.NOT_NULL)
    private val nullable = TypeEnhancementInfo(NullabilityQualifier.NULLABLE)

    @JvmField
    val BY_SIGNATURE: Map<String, PredefinedEnhancementInfo> = mapOf(
        "java/lang/Object.toString()Ljava/lang/String;" to PredefinedEnhancementInfo(emptyList(), notNull),
        "java/util/Map.get(Ljava/lang/Object;)Ljava/lang/Object;" to PredefinedEnhancementInfo(listOf(null), nullable),
        "java/lang/String.concat(Ljava/lang/String;)Ljava/lang/String;" to PredefinedEnhancementInfo(listOf(notNull), notNull),
    )
}
