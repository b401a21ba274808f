// Stands in for kotlin-reflect's TypeEnhancementInfo, reduced to the qualifier of the whole type.
package enhancement

class TypeEnhancementInfo(val qualifier: NullabilityQualifier)
