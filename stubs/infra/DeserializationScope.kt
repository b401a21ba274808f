// Stands in for kotlin-reflect's DeserializationContext, as a type parameter's annotations are loaded from it.
package infra

import deserialization.DeserializationComponents
import protonames.NameTable

/**
 * Only these two are kept; kotlin-reflect's DeserializationContext also carries type tables and
 * the containing declaration.
 */
class DeserializationScope(@JvmField val components: DeserializationComponents, @JvmField val nameResolver: NameTable)
