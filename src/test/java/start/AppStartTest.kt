/*
 * Starts the launcher activity under Robolectric and checks how the activity, its UI manager and
 * the bridge host and context pass events between each other. The events covered are lifecycle
 * changes, back presses, intents, permission and activity results, configuration changes and
 * reload broadcasts. Every test begins with launch. host and context are getters, so each read
 * goes through the host holder and sees the current host and context, including the new one a
 * reload makes. listen hooks an Events recorder onto the current context, so it must be called
 * after launch and only sees what that context receives.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.CommandListenerAdapter
import app.activity.BaseActivity
import app.options.Options
import app.ui.ViewController
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.fitbase.MainApplication
import handlers.PermissionCallback
import io.fitbase.pilatesstudiobykaty.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import params.BoolParam

/**
 * The app started as Android starts it: the launcher activity named in the manifest, under the
 * application class named there. `startsTheAppScreen` prints what the screen shows:
 * `mvn -q test -Dtest=AppStartTest#startsTheAppScreen` starts the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Read through the holder on every use, so it follows whichever host the holder carries at
     * that moment.
     */
    private val host get() = app.hostHolder.delegate.host
    /**
     * Throws a NullPointerException, failing the test, if the host has no context yet.
     */
    private val context: ReactContext get() = host.currentContext()!!

    private fun launch(): ActivityController<out Activity> {
        // Finds the activity the manifest marks as launcher, the way the platform would, instead
        // of naming MainActivity. setup takes it through create, start, resume and visible.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /**
     * Prints one line per view, indenting children by two spaces per level. Each line carries the
     * view's resource entry name when it has an id and a hidden mark when it is not visible.
     */
    private fun describe(view: View, indent: String = ""): String {
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        var text = "$indent${view.javaClass.simpleName}$id$shown\n"
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                text += describe(view.getChildAt(i), "$indent  ")
            }
        }
        return text
    }

    private class Events : LifecycleEventListener, ActivityEventListener {
        val calls = mutableListOf<String>()
        override fun onHostResume() { calls += "resume" }
        override fun onHostPause() { calls += "pause" }
        override fun onHostDestroy() { calls += "destroy" }
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            calls += "result $requestCode $resultCode ${data?.action}"
        }
        override fun onNewIntent(intent: Intent?) { calls += "intent ${intent?.data}" }
    }

    private fun listen(): Events = Events().also {
        context.lifecycleListeners += it
        context.activityListeners += it
    }

    /**
     * Turns off the modal enter animation on show and the exit animation on dismiss.
     */
    private fun noAnimations() = Options().apply {
        animations.showModal.enter.enabled = BoolParam(false)
        animations.dismissModal.exit.enabled = BoolParam(false)
    }

    @Test
    fun startsTheAppScreen() {
        val activity = launch().get() as BaseActivity
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        println("${activity.title}\n" + describe(content))

        assertTrue(activity is MainActivity)
        val ui = activity.uiManager!!
        // The content root holds four children, and those at positions 1 to 3 are the UI manager's
        // content, top and bottom layouts. The top and bottom layouts start hidden.
        assertEquals(4, content.childCount)
        assertSame(ui.contentLayout, content.getChildAt(1))
        assertSame(ui.topLayout, content.getChildAt(2))
        assertSame(ui.bottomLayout, content.getChildAt(3))
        assertEquals(View.GONE, ui.topLayout.visibility)
        assertEquals(View.GONE, ui.bottomLayout.visibility)
        assertTrue(app.hostHolder.delegate in host.listeners)
        assertSame(activity, host.currentActivity)
        assertSame(activity, host.backHandler)
        assertEquals(LifecycleState.RESUMED, host.lifecycleState)
        assertEquals(LifecycleState.RESUMED, context.lifecycleState)
        assertFalse(app.hostHolder.delegate.pendingReload)
        // A fresh start emits exactly one event: the launch notice, with no payload.
        assertEquals(listOf("RNN.AppLaunched" to null), context.emittedEvents)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === app.hostHolder.navigatorHolder.receiver })
    }

    @Test
    fun backPressDismissesTheTopModalOrFinishesTheActivity() {
        val activity = launch().get() as BaseActivity
        val ui = activity.uiManager!!
        ui.root = ViewController(activity, "root")
        ui.hub.presentModal(ViewController(activity, "modal", noAnimations()), ui.root, CommandListenerAdapter())

        // The first press closes the modal and leaves the activity running. Only the second press,
        // with nothing left to dismiss, finishes it, and the back callback stays enabled.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ui.hub.isStackEmpty())
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(activity.backCallback.isEnabled)
        // Both presses are reported to JS as hardwareBackPress, whether or not a modal was
        // dismissed.
        assertEquals(2, context.emittedEvents.count { it.first == "hardwareBackPress" })
    }

    @Test
    fun deepLinkGoesToJsAndTheContext() {
        val controller = launch()
        val events = listen()
        val uri = Uri.parse("pilates://class/42")

        // Only the VIEW intent with a URI is emitted as a url event. Both intents reach the
        // listeners' onNewIntent, the second with no data.
        controller.newIntent(Intent(Intent.ACTION_VIEW, uri))
        controller.newIntent(Intent("other"))

        assertEquals(listOf("url" to uri.toString()), context.emittedEvents.filter { it.first == "url" })
        assertEquals(listOf("intent $uri", "intent null"), events.calls)
    }

    @Test
    fun permissionResultsReachTheCallbackUntilItIsDone() {
        val activity = launch().get() as BaseActivity
        val answers = mutableListOf(false, true)
        val seen = mutableListOf<Int>()
        val callback = object : PermissionCallback {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray): Boolean {
                seen += requestCode
                // Returning false keeps the callback registered for later results, and returning
                // true ends it. The first result is a denied grant, answered false; the second is
                // a granted one, answered true.
                return answers.removeAt(0)
            }
        }

        activity.requestPermissionsWith(arrayOf(Manifest.permission.CAMERA), 7, callback)
        assertEquals(7, shadowOf(activity).lastRequestedPermission.requestCode)
        activity.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertSame(callback, activity.permissionCallback)
        activity.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        assertNull(activity.permissionCallback)
        assertEquals(listOf(7, 7), seen)
    }

    @Test
    fun activityResultsReachTheContext() {
        val activity = launch().get() as BaseActivity
        val events = listen()

        activity.onActivityResult(3, Activity.RESULT_OK, Intent("picked"))

        // -1 is Activity.RESULT_OK, and the intent's action is passed on with the request code.
        assertEquals(listOf("result 3 -1 picked"), events.calls)
    }

    @Test
    fun nightModeChangeReachesJsAndTheScreens() {
        val controller = launch()
        val ui = (controller.get() as BaseActivity).uiManager!!
        val root = ViewController(controller.get(), "root")
        ui.root = root
        val night = Configuration(controller.get().resources.configuration).apply {
            uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
        }

        // The switch to night mode is emitted to JS as dark and pushed into the root screen's
        // configuration.
        controller.configurationChange(night)

        assertEquals(listOf("appearanceChanged" to "dark"), context.emittedEvents.filter { it.first == "appearanceChanged" })
        assertEquals(Configuration.UI_MODE_NIGHT_YES, root.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun reloadBroadcastDropsTheScreensAndRelaunchesJs() {
        val activity = launch().get() as BaseActivity
        val root = ViewController(activity, "root")
        activity.uiManager!!.root = root
        val first = context

        app.sendBroadcast(Intent("com.reactnativenavigation.broadcast.RELOAD"))
        // The broadcast is delivered on the main looper, so the looper is idled before the results
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(root.isDestroyed)
        assertNull(activity.uiManager!!.root)
        // The old context goes back to BEFORE_CREATE while a new one replaces it. context now
        // reads the new one, which holds only its own launch event.
        assertEquals(LifecycleState.BEFORE_CREATE, first.lifecycleState)
        assertEquals(listOf("RNN.AppLaunched" to null), context.emittedEvents)
        assertFalse(first === context)
    }

    @Test
    fun pauseThenDestroyReachTheContextInOrder() {
        // Two launches, so the test can check that destroying the older activity does not touch
        // the newer one's ownership or listeners.
        val older = launch()
        val controller = launch()
        val events = listen()

        controller.pause()
        // Pausing the newer activity moves the host back to BEFORE_RESUME.
        assertEquals(LifecycleState.BEFORE_RESUME, host.lifecycleState)
        older.destroy()
        assertSame(controller.get(), app.hostHolder.navigatorHolder.owner)
        // Stopping and destroying the owning activity clears the host's activity, the navigator
        // holder's owner and the host listeners.
        controller.stop().destroy()

        // Only one destroy reaches the listeners across both activity destroys, and it comes after
        // the pause.
        assertEquals(listOf("pause", "destroy"), events.calls)
        assertEquals(LifecycleState.BEFORE_CREATE, host.lifecycleState)
        assertNull(host.currentActivity)
        assertNull(app.hostHolder.navigatorHolder.owner)
        assertTrue(host.listeners.isEmpty())
    }
}
