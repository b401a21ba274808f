/*
 * Packs many zero-argument functions into one class and picks the result by code, with a shared
 * instance per code kept in the companion. The Lambda base with arity 0 marks every instance as a
 * zero-argument function.
 */
package androidx.lifecycle

import b1.DefaultExtras
import kotlin.jvm.internal.Lambda
import nc.Container

/**
 * Zero-argument counterpart of the other lambdas. Codes 2 to 18 do nothing and return Unit, and
 * code 19, like any code not listed, returns Any::class.java.
 */
class NoArgLambda(@JvmField val code: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result type is Any? because the branches return a shared object, a new Container, Unit
     * or a Class.
     */
    override fun invoke(): Any? {
        when (code) {
            // Every call returns the same shared DefaultExtras.instance.
            0 -> return DefaultExtras.instance
            // Each call creates a new Container, so callers do not share one.
            1 -> return Container()
            // Codes 2 to 18 all give the same result, so their shared instances behave alike.
            2 -> return Unit
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            7 -> return Unit
            8 -> return Unit
            9 -> return Unit
            10 -> return Unit
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> return Unit
            16 -> return Unit
            17 -> return Unit
            18 -> return Unit
            else -> return Any::class.java
        }
    }

    /**
     * One shared instance per code from 0 to 19, created once when the class is loaded.
     */
    companion object {
        @JvmField val defaultExtras = NoArgLambda(0)
        @JvmField val newContainer = NoArgLambda(1)
        @JvmField val e = NoArgLambda(2)
        @JvmField val bindCardButtonNoOp = NoArgLambda(3)
        @JvmField val cardItemNoOp = NoArgLambda(4)
        @JvmField val h = NoArgLambda(5)
        @JvmField val i = NoArgLambda(6)
        @JvmField val j = NoArgLambda(7)
        @JvmField val k = NoArgLambda(8)
        @JvmField val l = NoArgLambda(9)
        @JvmField val bindErrorNoOp = NoArgLambda(10)
        @JvmField val bindProgressNoOp = NoArgLambda(11)
        @JvmField val bindDoneNoOp = NoArgLambda(12)
        @JvmField val loadingItemNoOp = NoArgLambda(13)
        @JvmField val q = NoArgLambda(14)
        @JvmField val checkoutLoadingNoOp = NoArgLambda(15)
        @JvmField val checkoutCheckingNoOp = NoArgLambda(16)
        @JvmField val checkoutDoneNoOp = NoArgLambda(17)
        @JvmField val checkoutErrorNoOp = NoArgLambda(18)
        /**
         * anyClass returns the Class object, not an instance of Any.
         */
        @JvmField val anyClass = NoArgLambda(19)
    }
}
