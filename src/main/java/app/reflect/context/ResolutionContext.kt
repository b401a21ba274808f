/*
 * Module and storage manager are given directly or, through the secondary constructor, taken from
 * the components. typeResolver is built lazily from this context and needs a non-null
 * typeParameterResolver, because it casts it to a non-null type. invoke merges the lazily held
 * defaults with an element's annotations through TypeQualifiers.computeNew.
 */
package app.reflect.context

import app.pay.PaymentHub
import app.reflect.descriptors.ModuleModel
import app.reflect.lazyjava.JavaComponents
import app.reflect.lazyjava.TypeParameterResolverModel
import app.reflect.storage.StorageManager
import annotations.Annotations
import holders.ValueHolder
import javaload.TypeQualifiers

/**
 * The module, storage and components that Java types are resolved against, with the resolver of
 * the type parameters in scope and the default type qualifiers. Applied to a declaration's
 * annotations it gives the default type qualifiers in force inside that declaration. Signature
 * enhancement reads it as a ValueHolder of those three.
 */
class ResolutionContext(
    @JvmField val components: JavaComponents,
    private val module: ModuleModel,
    private val storageManager: StorageManager,
    @JvmField val typeParameterResolver: Any? = null,
    @JvmField val defaultTypeQualifiers: Lazy<*> = lazyOf(null),
) : ValueHolder(components, typeParameterResolver, defaultTypeQualifiers), (Any?) -> TypeQualifiers? {
    /**
     * Takes module and storage manager from the components; components.module must be a
     * ModuleModel or the cast throws.
     */
    constructor(components: JavaComponents, typeParameterResolver: Any?, defaultTypeQualifiers: Lazy<*>) : this(
        components,
        components.module as ModuleModel,
        components.storageManager,
        typeParameterResolver,
        defaultTypeQualifiers,
    )

    /** The Java type resolver (a PaymentHub of type 26) of this context's type parameters. */
    val typeResolver: Any by lazy { PaymentHub(this, typeParameterResolver as TypeParameterResolverModel) }

    fun module(): ModuleModel = module

    fun storageManager(): StorageManager = storageManager

    /**
     * The first call may evaluate the defaultTypeQualifiers lazy. annotations must be an
     * Annotations or the cast throws, while a null default is passed on as null.
     */
    override fun invoke(annotations: Any?): TypeQualifiers? =
        TypeQualifiers.computeNew(defaultTypeQualifiers.value as TypeQualifiers?, annotations as Annotations)
}
