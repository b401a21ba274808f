// Stands in for kotlin-reflect's NullabilityQualifierWithMigrationStatus.
package enhancement

data class NullabilityInfo(val qualifier: NullabilityQualifier, val warningOnly: Boolean)
