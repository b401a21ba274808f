package androidx.lifecycle

import b1.DefaultExtras
import kotlin.jvm.internal.Lambda
import nc.Container

/**
 * Zero-argument counterpart of the other lambdas. Codes 2 to 18 do nothing and return Unit, and
 * code 19, like any code not listed, returns Any::class.java.
 */
class r0_2(@JvmField val b: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (b) {
            // Every call returns the same shared DefaultExtras.instance.
            0 -> return DefaultExtras.instance
            // Each call creates a new Container, so callers do not share one.
            1 -> return Container()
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

    companion object {
        @JvmField val c = r0_2(0)
        @JvmField val d = r0_2(1)
        @JvmField val e = r0_2(2)
        @JvmField val f = r0_2(3)
        @JvmField val g = r0_2(4)
        @JvmField val h = r0_2(5)
        @JvmField val i = r0_2(6)
        @JvmField val j = r0_2(7)
        @JvmField val k = r0_2(8)
        @JvmField val l = r0_2(9)
        @JvmField val m = r0_2(10)
        @JvmField val n = r0_2(11)
        @JvmField val o = r0_2(12)
        @JvmField val p = r0_2(13)
        @JvmField val q = r0_2(14)
        @JvmField val r = r0_2(15)
        @JvmField val s = r0_2(16)
        @JvmField val t = r0_2(17)
        @JvmField val u = r0_2(18)
        @JvmField val v = r0_2(19)
    }
}
