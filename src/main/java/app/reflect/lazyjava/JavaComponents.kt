/*
 * Bundles the services that resolution depends on as public fields, fixed at construction and
 * shared by every ResolutionContext that holds this object. The secondary constructor fills only
 * the reflection types and the module class resolver. It leaves the module and every other service
 * null and makes a new LockedStorageManager named "JavaComponents".
 */
package app.reflect.lazyjava

import app.reflect.builtins.ReflectionTypesModel
import app.reflect.storage.LockedStorageManager
import app.reflect.storage.StorageManager
import lazycontext.SyntheticPartsProvider

/**
 * What resolving Java classes for reflection needs: the storage, the finders and resolvers, the
 * module, the kotlin.reflect types and the class resolver.
 */
class JavaComponents(
    @JvmField val storageManager: StorageManager,
    @JvmField val finder: Any?,
    @JvmField val kotlinClassFinder: Any?,
    @JvmField val deserializedResolver: Any?,
    @JvmField val signaturePropagator: Any?,
    @JvmField val errorReporter: Any?,
    @JvmField val propertyInitializerEvaluator: Any?,
    @JvmField val samResolver: Any?,
    @JvmField val sourceElementFactory: Any?,
    @JvmField val moduleClassResolver: ClassResolution,
    @JvmField val packagePartProvider: Any?,
    @JvmField val loopChecker: Any?,
    @JvmField val lookupTracker: Any?,
    @JvmField val module: Any?,
    @JvmField val reflectionTypes: ReflectionTypesModel,
    @JvmField val qualifierResolver: Any?,
    @JvmField val signatureEnhancement: Any?,
    @JvmField val classesTracker: Any?,
    @JvmField val settings: Any?,
    @JvmField val typeChecker: Any?,
    @JvmField val enhancementState: Any?,
    @JvmField val moduleResolver: Any?,
    @JvmField val syntheticPartsProvider: SyntheticPartsProvider = SyntheticPartsProvider.EMPTY,
) {
    /**
     * Code that needs the module or any other service must use the primary constructor, since all
     * of them are null here and syntheticPartsProvider keeps its EMPTY default.
     */
    constructor(reflectionTypes: ReflectionTypesModel, moduleClassResolver: ClassResolution) : this(
        LockedStorageManager("JavaComponents"), null, null, null, null, null, null, null, null,
        moduleClassResolver, null, null, null, null, reflectionTypes, null, null, null, null, null, null, null,
    )
}
