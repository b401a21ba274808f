/*
 * Robolectric tests for two sheet screens, the saved-card list and the 3-D Secure confirmation
 * page, hosted in an activity that has the sheet's view model and a router whose commands are
 * recorded. show adds a fragment and idles the main looper so its first layout and posted work
 * complete. The file also holds the shared helpers reportedEvents and hostSheet, which read the
 * reported metrica events and install the view model and recording router host.
 */
package authorization

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.payment.CardBrand
import app.payment.CardInfo
import app.sdk.SdkHolder
import cardslist.CardsListAdapter
import com.yandex.pay.core.ui.views.CardItemView
import config.PayLocale
import metrica.CardsListBackEvent
import navigation.CloseScreen
import navigation.Router
import navigation.RouterHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.viewmodel.MainViewModel
import payment.viewmodel.MainViewModelFactory
import paysdk.PaySdk
import ru.cloudpayments.sdk.R
import runner.DefaultPostponeRunner
import scope.SessionScope
import metrica.MetricaWrapper
import state.CardsState
import store.Store
import webclient.ConfirmWebViewClient

@RunWith(RobolectricTestRunner::class)
class SheetScreensTest {
    /**
     * Gives the shared session a fresh binding flag, so the confirmation test can check that the
     * back button set it.
     */
    private val session = (SdkHolder.getSdk().uiComponents().h as SessionScope).apply { bindingFlag = SessionScope.BindingFlag() }
    private val store = Store()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    init {
        // The SDK is initialised with the English locale before any screen is shown.
        PaySdk.init(PayLocale.EN)
        hostSheet(activity, store, router, commands)
    }

    private fun show(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Builds a card in which only the id and brand vary; every other field is fixed.
     */
    private fun card(number: String, brand: CardBrand) = CardInfo(number, ArrayList<Any>(), "Bank", 0, brand, "4242", null, null)

    @Test
    fun theCardListShowsTheCardsAndChangesTheSelectedOne() {
        // Two cards with the first one selected. The adapter shows three items: the two cards plus
        // a trailing item that opens card binding.
        store.dataHolder.cardsState.value = CardsState(false, listOf(card("c-1", CardBrand.visa), card("c-2", CardBrand.mir)), 0)
        val view = show(CardsListFragment())
        val list = view.findViewById<RecyclerView>(R.id.yandexpay_cards_list)!!
        val adapter = list.adapter as CardsListAdapter
        assertEquals(3, adapter.itemCount)
        assertEquals(0, adapter.selectedPosition)
        // Item titles begin with the brand name, so only the text before the first space is
        // compared.
        assertEquals(listOf("Visa", "Mir"), adapter.items.map { it.title.substringBefore(' ') })

        // Clicking the second row updates the store's selected index, and the adapter's selected
        // position follows once the looper idles.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, store.dataHolder.cardsState.value!!.selectedIndex)
        assertEquals(1, adapter.selectedPosition)

        (list.getChildAt(2) as CardItemView).performClick()
        assertEquals(true, store.dataHolder.cardBindingShown.value)

        // Back reports CardsListBackEvent and sends a single CloseScreen through the router.
        view.findViewById<View>(R.id.yandexpay_back_button)!!.performClick()
        assertEquals(listOf(CardsListBackEvent.toString()), reportedEvents())
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }

    @Test
    fun theConfirmationPageLoadsReportsItsReturnAndBackCancelsIt() {
        val results = mutableListOf<Boolean>()
        activity.supportFragmentManager.setFragmentResultListener(ConfirmWebViewClient.RESULT_KEY, activity) { _, result ->
            results += result.getBoolean(ConfirmWebViewClient.RESULT_RETURNED)
        }
        val fragment = ThreeDsConfirmFragment()
        // The page address is passed as a Uri under the url argument key.
        fragment.arguments = bundleOf("url" to Uri.parse("https://bank.test/acs?md=1"))
        val view = show(fragment)
        val page = view.findViewById<WebView>(R.id.yandexpay_webview)!!
        assertEquals("https://bank.test/acs?md=1", shadowOf(page).lastLoadedUrl)
        // A positive height means the page view was given a fixed pixel height, because
        // MATCH_PARENT and WRAP_CONTENT are negative constants.
        assertTrue(view.layoutParams.height > 0)

        val client = shadowOf(page).webViewClient as ConfirmWebViewClient
        // route returns false for another page on the bank host, and true for a non-http scheme
        // and for the localhost 3ds return path.
        assertFalse(client.route(Uri.parse("https://bank.test/acs?step=2")))
        assertTrue(client.route(Uri.parse("bankapp://confirm")))
        assertTrue(client.route(Uri.parse("https://localhost/3ds/return?PaRes=ok")))
        // Reaching the return URL posts a fragment result with RESULT_RETURNED true and closes the
        // screen once the looper idles.
        client.route(Uri.parse("https://localhost/3ds/return"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
        assertEquals(listOf<Any?>(CloseScreen), commands)

        // Back sets the session's binding flag and sends a second CloseScreen.
        view.findViewById<View>(R.id.yandexpay_back_button)!!.performClick()
        assertTrue(session.bindingFlag!!.isSet)
        assertEquals(listOf<Any?>(CloseScreen, CloseScreen), commands)
    }
}

/** The names of the events the app's own SDK core reported. */
internal fun reportedEvents(): List<String> = (SdkHolder.getSdk().getMetrica() as MetricaWrapper).reporter.names

/**
 * Gives the activity the sheet's MainViewModel on this store and router, and a router host over the
 * activity's content that records the router's commands.
 */
internal fun hostSheet(activity: FragmentActivity, store: Store, router: Router, commands: MutableList<Any?>) {
    // The metrica given to the factory is the shared SDK instance that reportedEvents reads, so
    // events from the screens can be checked.
    ViewModelProvider(activity, MainViewModelFactory(RuntimeEnvironment.getApplication(), store, router, DefaultPostponeRunner(), SdkHolder.getSdk().getMetrica()))
        .get(MainViewModel::class.java)
    // Commands are only recorded here and are never applied to the fragment manager.
    router.host = object : RouterHost {
        override val containerId = android.R.id.content
        override fun fragmentManager() = activity.supportFragmentManager
        override fun apply(command: Any?) {
            commands += command
        }
    }
}
