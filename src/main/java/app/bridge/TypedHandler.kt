/*
 * Acts as a single-role adapter behind many callback interfaces, the role fixed by the constructor
 * through kind and value. Some constructors create value themselves: private shared preferences
 * for kind 25, a ModalFrame for other kinds taking a Context, and a SparseIntArray or ArrayDeque
 * for kinds 7 and 21. Each interface method casts value to the type it needs, so only the methods
 * matching the constructed role work; the others throw ClassCastException. Only toString and
 * onApplyWindowInsets branch on kind, and checkThread also writes value, so it shares that field
 * with every other role.
 */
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
import com.facebook.react.uimanager.StateUpdateCallback
import com.facebook.react.uimanager.events.EventMatchSpec
import com.google.android.material.behavior.SwipeDismissBehavior
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.CellDescription
import com.yandex.metrica.impl.ob.CellSnapshot
import com.yandex.metrica.impl.ob.CellSnapshotListener
import common.Component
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

open class TypedHandler : StateCallbacks, ViewStateCallbacks, EventMatchSpec, StateUpdateCallback,
    OnApplyWindowInsetsListener, ValueProvider, SizeMeasurer, Component, com.yandex.metrica.e_2, CellSnapshotListener {
    /**
     * Constructors assign 15 (no arguments), 16 (Activity), 14 (swipe behavior), 20 (Tracer), 18
     * (Field), 28, 29 and 4 (FabricUIManager); other kinds come only from the explicit-kind
     * constructors.
     */
    var kind : Int = 0
    /**
     * Stays null for the no-argument and swipe constructors, and for the kind-only constructor
     * with any kind other than 7 or 21.
     */
    var value : Any? = null

    constructor()  {
        kind = 15
    }

    constructor(activity: Activity)  {
        kind = 16
        value = activity
    }

    /**
     * Kind 25 gets the "authsdk" private shared preferences; any other kind gets a new ModalFrame
     * for this context, which addChildView then uses.
     */
    constructor(
        context: Context,
        kind: Int)  {
        this.kind = kind
        value = when (kind) {
            25 -> context
                .getSharedPreferences(
                    "authsdk",
                    Context.MODE_PRIVATE)
            else ->
                ModalFrame(context)
        }
    }

    /**
     * Configures the behavior and keeps no reference to it: fading runs between 0.1 and 0.6 of the
     * swipe distance, and only start-to-end swipes dismiss.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 14
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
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

    /**
     * Stores the manager as value under kind 4.
     */
    constructor(manager: FabricUIManager)
            : this(manager, 4)

    /**
     * A null value here is what lets checkThread record the calling thread on its first call.
     */
    constructor(kind: Int)  {
        this.kind = kind
        value = when (kind) {
            7 -> SparseIntArray()
            21 -> ArrayDeque<Any>()
            else -> null
        }
    }

    /**
     * Flattens the cell's fields into key=value pairs joined by "&", skipping null or empty
     * values. Pair order follows HashMap iteration, not insertion order. For example, with only
     * network type "LTE" and cell id 42 set, the result holds "network_type=LTE" and "cell_id=42"
     * joined by one "&".
     */
    final override fun onCellSnapshot(snapshot: CellSnapshot) {
        val cellInfo: CellDescription? = snapshot.cell
        if (null != cellInfo) {
            val networkType: String? = cellInfo.networkType
            val operatorName: String? = cellInfo.operatorName
            val operatorId: Int? = cellInfo.operatorId
            val country: Int? = cellInfo.countryCode
            val cellID: Int? = cellInfo.cellId
            val locationAreaCode: Int? = cellInfo.lac
            val signalStrength: Int? = cellInfo.signalStrength
            val infoMap: HashMap<String?, String?> = HashMap()
            infoMap["network_type"] = networkType
            infoMap["operator_name"] = operatorName
            infoMap["country_code"] = country?.toString()
            infoMap["operator_id"] = operatorId?.toString()
            infoMap["cell_id"] = cellID?.toString()
            infoMap["lac"] = locationAreaCode?.toString()
            infoMap["signal_strength"] = signalStrength?.toString()
            val cellInfoSB = StringBuilder()
            // Starts empty so the first appended pair gets no leading "&"; each later pair is
            // preceded by one.
            var separator = ""
            for (entry in infoMap.entries) {
                val variableValue: String? = entry.value
                if (!TextUtils.isEmpty(variableValue)) {
                    cellInfoSB.append(separator)
                    separator = "&"
                    cellInfoSB.append(entry.key).append("=")
                    cellInfoSB.append(variableValue)
                }
            }
            // value must be a CellularNetworkInfo. Without a cell, its cellInfo field is left
            // unchanged.
            val cellularNetworkInfo: CellularNetworkInfo
                    = value as CellularNetworkInfo
            cellularNetworkInfo.cellInfo = cellInfoSB.toString()
        }
    }

    /**
     * The ModalFrame is added to outer at full size only while it has no parent, so repeated calls
     * reuse one frame and just add children to it.
     */
    open fun addChildView(
        child: View,
        params: ViewGroup.LayoutParams,
        outer: ViewGroup
    ) {
        val modalFrame: ModalFrame
                = value as ModalFrame
        if (null == modalFrame.parent) {
            outer.addView(
                modalFrame,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        modalFrame.addView(child, params)
    }

    /**
     * The edit text's native event count is incremented and stored back before being sent, so each
     * state update carries a count one higher than the previous one.
     */
    final override fun getStateUpdate(): WritableMap {
        val event: WritableMap = WritableNativeMap()
        val inputInstance: com.facebook.react.views.textinput.TextInputStateSource
                = value as com.facebook.react.views.textinput.TextInputStateSource
        event.putInt("mostRecentEventCount",
            ++inputInstance.editText.nativeEventCount)
        event.putInt("opaqueCacheId",
            inputInstance.editText.id)
        return event
    }

    final override fun sizeOf(image: Any?): Int {
        val bitmapImage = image as StaticBitmapImage
        // Returns the byte size of the wrapped bitmap; image must be a StaticBitmapImage.
        return com.facebook.imageutils.BitmapSizes.sizeInBytes(bitmapImage.bitmap)
    }

    final override fun match(type: Int, eventName: String?): Boolean {
        val event = value as com.facebook.react.uimanager.events.Event
        // Matches only when type equals the event's view tag and the name equals its event name; a
        // null eventName throws NullPointerException.
        return ((type == event.viewTag) && eventName!!
            == event.eventName)
    }

    final override fun toString(): String {
        return when (kind) {
            // Kind 18 prints the wrapped Field; every other kind uses the default object string.
            18 -> {
                (value as Field).toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Both branches return the insets unchanged, so they still propagate to later consumers.
     */
    final override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            10 -> {
                val usercard = value as InsetsLayout
                // Insets are kept only when the view fits system windows; otherwise null is stored.
                val newMargin = if (ViewCompat.getFitsSystemWindows(usercard))
                    insets else null
                if (!NullChecks.areEqual(
                        usercard.lastInsets, newMargin)) {
                    usercard.lastInsets = (newMargin)
                    // Drawing is disabled unless a status bar background exists and topInset is
                    // positive; for example, topInset 24 with a background keeps drawing on.
                    val passedTopInset = !(null != usercard.statusBarBackground
                            && usercard.topInset > 0)
                    usercard.setWillNotDraw(passedTopInset)
                    usercard.requestLayout()
                }
            }
            else -> {
                // The old callback is removed before a new InsetsCallback is registered, so
                // repeated inset passes leave one callback attached per dialog.
                val sheet
                        = value as SheetDialog
                val oldListener
                        = sheet.listener
                if (null != oldListener) {
                    sheet.bottomSheetBehavior
                        .removeBottomSheetCallback(oldListener)
                }
                sheet.listener =
                        InsetsCallback(sheet.sheetView, insets)
                sheet.listener!!.attach(sheet.window)
                val listener = sheet.listener
                // The behavior adds a callback only once.
                sheet.bottomSheetBehavior.addBottomSheetCallback(listener!!)
            }
        }
        return insets
    }

    final override fun provide(): Any {
        // A null result from the wrapped provider is turned into a NullPointerException instead of
        // being returned.
        return (value as ValueProvider).provide() as Dependency?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Assigns the captured thread object on the first call and
     * asserts correct calling thread on subsequent calls.
     */
    fun checkThread()  {
        // Only instances whose value starts null or holds a Thread can use this; any other value
        // makes the cast throw.
        val currentThread: Thread
                = Thread.currentThread()
        if (null == value as Thread?) {
            value = currentThread
        }
        kotlin.jvm.internal.RuntimeChecks.assertTrue(value as Thread? === currentThread)
    }

    final override fun onCreated(owner: StateOwner) {
        // All three lifecycle callbacks only check that value is a StateTracker and have no other
        // effect.
        value as StateTracker
    }

    final override fun onStarted(owner: StateOwner) {
        value as StateTracker
    }

    final override fun onStopped(owner: StateOwner) {
        value as StateTracker
    }
}
