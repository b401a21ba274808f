/*
 * Builds this activity's view tree through a UiManager and keeps a React host, held by the
 * application and shared by every BaseActivity, in step with this activity's lifecycle. onCreate
 * creates the UiManager and registers the host delegate, and onPostCreate attaches the UiManager
 * layouts under the content root. onResume makes this the host's current activity and back
 * handler, creates or reloads the instance, and registers a reload receiver. onPause and onDestroy
 * undo those steps, acting on the host only while this activity is its current one. Back presses
 * go to UiManager first, and permission results go to a single stored callback.
 */
package app.activity

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.BackPressCallback
import androidx.recyclerview.widget.CommandListenerAdapter

import bridge.BridgeHelper
import app.bridge.TypedHandler
import app.pay.view.PayViewBinder
import app.pay.PaymentHub
import ui.UiManager

import android.util.Log
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.appearance.AppearanceModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fitbase.MainApplication

import host.LifecycleHost

import instance.AttachListener

import kotlin.jvm.internal.RuntimeChecks

import handlers.BackPressHandler
import handlers.PermissionAware
import handlers.PermissionCallback

abstract class BaseActivity : AppCompatActivity(), BackPressHandler, PermissionAware, LifecycleHost {
    var uiManager: UiManager? = null

    lateinit var backCallback: BackPressCallback

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves uiManager null and backCallback uninitialized, and onPostCreate
        // and handleBackPress later dereference both.
        if (isFinishing) {
            return
        }
        // Installs an empty view so the android.R.id.content container exists, and onPostCreate
        // adds the real layouts to that container.
        setContentView(View(this))

        // The hub's root is the top layout, while the hub content and the bridge root are both the
        // content layout.
        uiManager = UiManager(this, TypedHandler(21), PaymentHub(this), BridgeHelper(1), PayViewBinder(3)).apply {
            hub.setRootView(topLayout)
            hub.setContentView(contentLayout)
            bridgeHelper.rootView = contentLayout
        }

        // Registers the delegate on the shared host and sets pendingReload, so the next onResume
        // can deliver an existing context through onContextReady, then makes this activity the
        // navigator owner.
        hostHolder.let {
            it.delegate.host.listeners.add(it.delegate)
            it.delegate.pendingReload = true
            it.navigatorHolder.owner = this
        }

        backCallback = BackPressCallback(this, true, 1)

        // Tied to this lifecycle owner, so the dispatcher only calls the callback while this
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    public final override fun onDestroy() {
        super.onDestroy()
        uiManager?.release()

        hostHolder.let {
            // Clears ownership only if it is still ours, so a newer activity that already took it
            // keeps it.
            if (it.navigatorHolder.owner == this) {
                it.navigatorHolder.owner = null
            }

            it.delegate.host.listeners.remove(it.delegate)
            if (it.delegate.host.hasInstance) {
                val host = it.delegate.host
                // Only the host's current activity tears the host down, so destroying a background
                // activity leaves the host running.
                if (this === host.currentActivity) {
                    UiThreadUtil.assertOnUiThread()
                    synchronized(host) {
                        val context = host.currentContext()
                        if (context != null) {
                            // Steps down one state at a time: RESUMED pauses and becomes
                            // BEFORE_RESUME, then BEFORE_RESUME destroys, so a resumed context
                            // gets onHostPause before onHostDestroy, while from BEFORE_CREATE
                            // neither call is made.
                            if (host.lifecycleState == LifecycleState.RESUMED) {
                                context.onHostPause()
                                host.lifecycleState = LifecycleState.BEFORE_RESUME
                            }
                            if (host.lifecycleState == LifecycleState.BEFORE_RESUME) {
                                context.onHostDestroy()
                            }
                        }
                        // Reset even when there is no context, so the next activity starts from
                        // BEFORE_CREATE.
                        host.lifecycleState = LifecycleState.BEFORE_CREATE
                    }
                    host.currentActivity = null
                }
            }
        }
    }

    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        uiManager!!.apply {
            rootGroup = findViewById(android.R.id.content)
            // Added in order content, top, bottom, so later layouts draw above earlier ones, and
            // top and bottom start hidden.
            rootGroup!!.addView(contentLayout)
            rootGroup!!.addView(topLayout.apply {
                visibility = View.GONE
            })
            rootGroup!!.addView(bottomLayout.apply {
                visibility = View.GONE
            })
        }
    }

    public final override fun onPause() {
        super.onPause()
        hostHolder.let {
            it.delegate.resumed = false
            if (it.delegate.host.hasInstance) {
                val host = it.delegate.host
                // With strict checks on, pausing while the host has no current activity fails the
                // assertion.
                if (host.strictActivityChecks) {
                    RuntimeChecks.assertTrue(host.currentActivity != null)
                }
                val current = host.currentActivity
                if (current != null) {
                    RuntimeChecks.assertTrue(
                        this === current,
                        "Pausing an activity that is not the current activity, this is incorrect! Current activity: " +
                            current.javaClass.simpleName + " Paused activity: " + javaClass.simpleName
                    )
                }
                UiThreadUtil.assertOnUiThread()
                host.backHandler = null
                synchronized(host) {
                    val context = host.currentContext()
                    if (context != null) {
                        // From BEFORE_CREATE the context is resumed and then paused, so every path
                        // ends paused in BEFORE_RESUME.
                        if (host.lifecycleState == LifecycleState.BEFORE_CREATE) {
                            context.onHostResume(host.currentActivity)
                            context.onHostPause()
                        } else if (host.lifecycleState == LifecycleState.RESUMED) {
                            context.onHostPause()
                        }
                    }
                    host.lifecycleState = LifecycleState.BEFORE_RESUME
                }
            }
            // Unregistered whether or not an instance exists, matching the unconditional
            // registration in onResume.
            unregisterReceiver(it.navigatorHolder.receiver)
        }
    }

    public final override fun onResume() {
        super.onResume()
        hostHolder.let {
            val host = it.delegate.host
            UiThreadUtil.assertOnUiThread()
            // Claims the back handler and current activity before moveToResumed, so the host
            // resumes against this activity.
            host.backHandler = this
            UiThreadUtil.assertOnUiThread()
            host.currentActivity = this
            if (host.devSupportEnabled) {
                val decorView = window.decorView
                // If the decor view is not attached yet, attachment is handled later through
                // AttachListener.
                if (!ViewCompat.isAttachedToWindow(decorView)) {
                    decorView.addOnAttachStateChangeListener(AttachListener(host, decorView))
                }
            }
            host.moveToResumed(false)
            it.delegate.resumed = true
            // The first resume without an instance creates it, and otherwise a pending reload with
            // a live context is passed to onContextReady.
            if (!it.delegate.host.hasInstance) {
                it.delegate.host.createInstance()
            } else if (it.delegate.pendingReload && it.delegate.host.currentContext() != null) {
                it.delegate.onContextReady(it.delegate.host.currentContext())
            }

            // Registered on every resume and removed on every pause, so reload broadcasts reach
            // this activity only while it is resumed.
            registerReceiver(it.navigatorHolder.receiver, IntentFilter("com.reactnativenavigation.broadcast.RELOAD"))
        }
    }

    /**
     * Final and only delegates, so subclasses cannot change key-up handling.
     */
    public final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    public final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hostHolder.let {
            if (it.reactHost.manager != null) {
                val manager = it.reactHost.obtainManager()
                UiThreadUtil.assertOnUiThread()
                val context = manager.currentContext()
                // The appearance module is told of the change before UiManager applies the new
                // configuration.
                context?.getNativeModule(AppearanceModule::class.java)?.onConfigurationChanged(this)
            }
        }
        uiManager!!.applyConfiguration(newConfig)
    }

    public final override fun onNewIntent(intent: Intent?) {
        // True whenever a manager exists, even with a detached context, so super.onNewIntent runs
        // only when there is no manager.
        val handleIntent = hostHolder.let {
            if (it.reactHost.manager != null) {
                val manager = it.reactHost.obtainManager()
                UiThreadUtil.assertOnUiThread()
                val context = manager.currentContext()
                if (context == null) {
                    Log.w(
                        "o",
                        "Instance detached from instance manager"
                    )
                    // a detached instance still counts as handled
                    return@let true
                }

                val action = intent?.action
                val url = intent?.data
                // Only VIEW or NDEF_DISCOVERED intents with a data URI are emitted as events, but
                // every intent still reaches context.onNewIntent.
                if (url != null && (Intent.ACTION_VIEW == action || NfcAdapter.ACTION_NDEF_DISCOVERED == action)) {
                    context.getNativeModule(
                        DeviceEventManagerModule::class.java
                    )?.emitNewIntentReceived(url)
                }

                context.onNewIntent(manager.currentActivity, intent)
                return@let true
            }
            return@let false
        }

        if (!handleIntent) {
            super.onNewIntent(intent)
        }
    }

    final override fun reloadContent() {
        uiManager!!.refresh()
    }

    final override fun handleBackPress() {
        // UiManager gets the first chance at the back press, and if it declines, the callback is
        // disabled so super.onBackPressed reaches the next handler instead of this one, then it is
        // re-enabled.
        if (!uiManager!!.dispatchBack(CommandListenerAdapter())) {
            backCallback.isEnabled = false
            super.onBackPressed()
            backCallback.isEnabled = true
        }
    }

    /**
     * Only one slot exists, so a second request made before the first result arrives replaces the
     * earlier callback.
     */
    var permissionCallback: PermissionCallback? = null

    fun requestPermissionsWith(permissions: Array<String>, requestCode: Int, callback: PermissionCallback) {
        permissionCallback = callback
        requestPermissions(permissions, requestCode)
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // With no stored callback the result is dropped, and the callback is cleared only when it
        // returns true, so it may receive several results.
        val callback = permissionCallback ?: return
        if (callback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionCallback = null
        }
    }

    /**
     * Casting fails with ClassCastException if the application is not a MainApplication.
     */
    val hostHolder get() = (application as MainApplication).hostHolder

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards to the current React context only when one exists.
        hostHolder.reactHost.obtainManager().currentContext()?.onActivityResult(this, requestCode, resultCode, data)
    }
}
