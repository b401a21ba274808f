/*
 * Both branches read the module from hub.second. The kind is fixed per instance, so one instance
 * always builds the same kind of result, and any kind other than 1 builds a class.
 */
package app.reflect.descriptors

import app.pay.PaymentHub
import app.reflect.names.FqNameModel

/**
 * Builders of a not-found-classes holder (type 24): kind 1 makes the empty package fragment of a
 * package name, kind 0 a stand-in class for a class request, with one invariant type parameter
 * T0, T1, ... per the request's first count.
 */
class ClassFactory(private val kind: Int, private val hub: PaymentHub) : Function1<Any?, Any?> {
    override fun invoke(key: Any?): Any? {
        val module = hub.second as ModuleModel
        if (kind == 1) {
            return PackageFragmentModel(module, key as FqNameModel)
        }
        val request = key as ClassRequest
        // The count is the first entry of the request's counts, or 0 when there is none, so [2, 1]
        // gives parameters named T0 and T1.
        val parameterCount = request.typeParametersCount.firstOrNull() ?: 0
        return ClassModel(module.builtIns(), request.classId.asSingleFqName(), List(parameterCount) { "T$it" })
    }
}
