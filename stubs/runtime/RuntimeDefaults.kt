// Stand-in for kotlin-reflect's JavaResolverCache.EMPTY.
package runtime

object RuntimeDefaults {
    @JvmField
    val SETTINGS = Any()
}
