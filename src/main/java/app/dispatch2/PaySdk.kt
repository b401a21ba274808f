/*
 * Holds the payment SDK's shared LiveData streams and the ComponentsHolder, reachable through the
 * volatile companion instance, which stays null until assigned.
 */
package app.dispatch2

import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData
import app.sdk.ComponentsHolder

public class PaySdk {

    public lateinit var componentsHolder: ComponentsHolder

    public val errorLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /**
     * Emits only when errorLiveData gets a value that differs from the previous one.
     */
    public val distinctErrorLiveData = Transformations.distinctUntilChanged(errorLiveData)

    public val stateLiveData = MutableLiveData<Any?>()

    public val resultLiveData = MutableLiveData<Any?>()

    public companion object {
        @JvmField
        @Volatile
        public var instance: PaySdk? = null
    }
}
