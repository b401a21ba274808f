// Stands in for kotlin-reflect's JavaResolverComponents: the finders and factories Java class resolution uses.
package ug

import app.bridge.SourceElementFactory
import og.ClassFileFinder

class Components(
    @JvmField val sourceFactory: SourceElementFactory,
    @JvmField val classFinder: ClassFinder,
    @JvmField val classFileFinder: ClassFileFinder,
    @JvmField val deserialization: DeserializationSupport,
)
