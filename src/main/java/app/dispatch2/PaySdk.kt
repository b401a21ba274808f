package app.dispatch2

import androidx.lifecycle.Transformations
import androidx.lifecycle.b0_2
import app.sdk.ComponentsHolder
import app.sdk.CoreComponent

public class PaySdk {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    public lateinit var componentsHolder: ComponentsHolder

    public var settings: CoreComponent? = null

    public val errorLiveData: b0_2<Any?> = b0_2<Any?>()

    public val distinctErrorLiveData = Transformations.distinctUntilChanged(errorLiveData)

    public val stateLiveData = b0_2<Any?>()

    public val resultLiveData = b0_2<Any?>()

    public companion object {
        // Volatile makes an assignment from one thread visible to readers on other threads. It
        // stays null until set.
        @JvmField
        @Volatile
        public var instance: PaySdk? = null
    }
}
