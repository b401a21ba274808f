package app.bridge

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import app.activity.NullChecks
import app.modal.ModalFrame
import app.pay.view.PayViewBinder
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.fabric.FabricUIManager
import com.facebook.react.uimanager.d
import com.facebook.react.uimanager.events.c_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Zj
import com.yandex.metrica.impl.ob.ak
import com.yandex.metrica.impl.ob.uj
import common.Component
import image.CachedImage
import image.StaticBitmapImage
import inject.ValueProvider
import layout.InsetsLayout
import measure.SizeMeasurer
import model.Dependency
import payment.viewmodel.CardsListAction
import sheet.InsetsCallback
import sheet.SheetDialog
import state.StateOwner
import trace.Tracer
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Many unrelated callbacks share this class: kind picks the behavior and value holds the object
 * each method casts to, so a method works only on instances built with a matching value.
 */
open class TypedHandler : StateCallbacks, ViewStateCallbacks, c_2, d,
    OnApplyWindowInsetsListener, ValueProvider, SizeMeasurer, Component, com.yandex.metrica.e_2, ak {
    var kind : Int = 0
    var value : Any? = null

    constructor()  {
        kind = 15
    }

    constructor(activity: Activity)  {
        kind = 16
        value = activity
    }

    constructor(
        context: Context,
        kind: Int)  {
        this.kind = kind
        // Kind 25 keeps the private "authsdk" preferences; any other kind passed here gets a new
        // ModalFrame.
        value = when (kind) {
            25 -> context
                .getSharedPreferences(
                    "authsdk",
                    Context.MODE_PRIVATE)
            else ->
                ModalFrame(context)
        }
    }

    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 14
        // Both fractions are clamped to [0, 1].
        behavior.setStartAlphaSwipeDistance(min(max(0f, 0.1f), 1f))
        behavior.setEndAlphaSwipeDistance(min(max(0f, 0.6f), 1f))
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    constructor(tracer: Tracer)  {
        kind = 20
        value = tracer
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(field: Field)  {
        kind = 18
        value = field
    }

    constructor(binder: PayViewBinder)  {
        kind = 28
        value = binder
    }

    constructor(cardsList: CardsListAction)  {
        kind = 29
        value = cardsList
    }

    constructor(manager: FabricUIManager)
            : this(manager, 4)

    /**
     * Kinds 7 and 21 start with an empty container; every other kind starts with a null value.
     */
    constructor(kind: Int)  {
        this.kind = kind
        value = when (kind) {
            7 -> SparseIntArray()
            21 -> ArrayDeque<Any>()
            else -> null
        }
    }

    final override fun a(zj: Zj) {
        val cellInfo: uj? = zj.b()
        if (null != cellInfo) {
            val networkType: String? = cellInfo.m()
            val operatorName: String? = cellInfo.n()
            val operatorId: Int? = cellInfo.l()
            val country: Int? = cellInfo.k()
            val cellID: Int? = cellInfo.b()
            val locationAreaCode: Int? = cellInfo.e()
            val signalStrength: Int? = cellInfo.p()
            // HashMap does not keep insertion order, so the key order in the built string is not
            // fixed.
            val infoMap: HashMap<String?, String?> = HashMap()
            infoMap["network_type"] = networkType
            infoMap["operator_name"] = operatorName
            infoMap["country_code"] = country?.toString()
            infoMap["operator_id"] = operatorId?.toString()
            infoMap["cell_id"] = cellID?.toString()
            infoMap["lac"] = locationAreaCode?.toString()
            infoMap["signal_strength"] = signalStrength?.toString()
            val cellInfoSB = StringBuilder()
            var separator = ""
            // Null or empty values are skipped, and "&" goes only between kept pairs, e.g.
            // "network_type=LTE&cell_id=12".
            for (entry in infoMap.entries) {
                val variableValue: String? = entry?.value
                if (!TextUtils.isEmpty(variableValue)) {
                    cellInfoSB.append(separator)
                    separator = "&"
                    cellInfoSB.append(entry?.key).append("=")
                    cellInfoSB.append(variableValue)
                }
            }
            // value must be a CellularNetworkInfo. When b() returns null, its a field is left
            // unchanged.
            val cellularNetworkInfo: CellularNetworkInfo
                    = value as CellularNetworkInfo
            cellularNetworkInfo.a = cellInfoSB.toString()
        }
    }

    open fun addChildView(
        child: View,
        params: ViewGroup.LayoutParams,
        outer: ViewGroup
    ) {
        val modalFrame: ModalFrame
                = value as ModalFrame
        // The frame is attached to outer only once, at full size; every child goes into the frame.
        if (null == modalFrame.parent) {
            outer.addView(
                modalFrame,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        modalFrame.addView(child, params)
    }

    final override fun e(): WritableMap {
        val event: WritableMap = WritableNativeMap()
        val inputInstance: com.facebook.react.views.textinput.s_2
                = value as com.facebook.react.views.textinput.s_2
        event.putInt("mostRecentEventCount",
            ++inputInstance.a.l)
        event.putInt("opaqueCacheId",
            inputInstance.a.id)
        return event
    }

    final override fun sizeOf(image: Any?): Int {
        val thisProvider = image as CachedImage
        val _heapMemory = thisProvider as StaticBitmapImage
        return com.facebook.imageutils.b_2.c(_heapMemory.bitmap)
    }

    final override fun p(type: Int, eventName: String?): Boolean {
        val event = value as com.facebook.react.uimanager.events.Event
        // eventName!! is only reached when type matches, and it then throws on null.
        return ((type == event.viewTag) && eventName!!
            == event.eventName)
    }

    final override fun toString(): String {
        val r: String
        when (kind) {
            18 -> {
                val thisField: Field
                        = value as Field
                r = thisField.toString()
            }
            else -> {
                r = super.toString()
            }
        }
        return r
    }

    final override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            10 -> {
                val usercard = value as InsetsLayout
                // Insets are kept only when the view fits system windows; otherwise null is stored.
                val newMargin = if (ViewCompat.getFitsSystemWindows(usercard))
                    insets else null
                // Only a change updates state and requests layout, so repeated equal insets cost
                // no layout pass.
                if (!NullChecks.areEqual(
                        usercard.lastInsets, newMargin)) {
                    usercard.lastInsets = (newMargin)
                    // Drawing is turned on only with a status bar background and a positive top
                    // inset.
                    val passedTopInset = !(null != usercard.statusBarBackground
                            && usercard.topInset > 0)
                    usercard.setWillNotDraw(passedTopInset)
                    usercard.requestLayout()
                }
            }
            else -> {
                val currentSheet
                        = value as SheetDialog
                val listenerOne
                        = currentSheet.listener
                // The old callback is removed before being replaced, so only the newest one stays
                // registered.
                if (null != listenerOne) {
                    currentSheet.bottomSheetBehavior
                        .removeBottomSheetCallback(listenerOne)
                }
                val thisListener: SheetDialog
                = value as SheetDialog
                thisListener.listener =
                        InsetsCallback(thisListener.sheetView, insets)
                val thisSheet: SheetDialog
                        = value as SheetDialog
                thisSheet.listener!!.attach(thisSheet.window)
                val sheet: SheetDialog
                        = value as SheetDialog
                val listener = sheet.listener
                val behaviorOne: BottomSheetBehavior<*>
                        = sheet.bottomSheetBehavior
                // The behavior adds a callback only once.
                behaviorOne.addBottomSheetCallback(listener!!)
            }
        }
        // Insets are passed back unchanged, not consumed.
        return insets
    }

    final override fun provide(): Any {
        // A null from the wrapped provider throws with this message instead of being returned.
        return (value as ValueProvider).provide() as Dependency?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Assigns the captured thread object on the first call and
     * asserts correct calling thread on subsequent calls.
     */
    fun checkThread()  {
        val currentThread: Thread
                = Thread.currentThread()
        // value must be null or a Thread. The later check compares identity, not equality.
        if (null == value as Thread?) {
            value = currentThread
        }
        kotlin.jvm.internal.RuntimeChecks.assertTrue(value as Thread? === currentThread)
    }

    final override fun onCreated(owner: StateOwner) {
        // These only cast value, so a value that is not a StateTracker throws.
        value as StateTracker
    }

    final override fun onStarted(owner: StateOwner) {
        value as StateTracker
    }

    final override fun onStopped(owner: StateOwner) {
        value as StateTracker
    }
}
