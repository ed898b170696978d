/*
 * Checks the paywall dialog and the subscription status under Robolectric while no store answers.
 * Each test first lets the status check started at app start finish, then opens dialogs in a bare
 * AppCompatActivity and waits on the main looper with waitMain, because the billing code posts its
 * results there. RuStorePayClient.paid and App.appState.activeSubscribe are shared between tests,
 * so reset returns both to free after every test. Free limits are tested through the category list
 * and the paywall, the paid state through refreshSubscriptionStatus, and the offline path through
 * the end date saved in preferences.
 */
package com.welrinor.up.billing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.PREF_ACTIVE_SUBSCRIBE
import com.welrinor.up.util.PREF_DATA_END_SUBSCRIBE
import com.welrinor.up.util.showDialogFragment
import java.io.File
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.rustore.sdk.pay.RuStorePayClient

/**
 * The paywall and the subscription status as App.onCreate starts them (BillingRepository.init):
 * no store answers here, so everything stays free unless a test sets the Pay SDK stand-in to paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallTest {
    /**
     * With a condition that never holds, waitMain simply runs the looper for the full 2.5 seconds.
     */
    @Before
    fun settle() = waitMain(2500) { false } // the status check App.onCreate started ends first

    @After
    fun reset() {
        // Both values live outside a single test, and clearing them keeps a paid run from carrying
        // into the next one.
        RuStorePayClient.paid = false
        App.appState.activeSubscribe = false
    }

    /** Runs the main looper until [done] or [ms] pass; the status check posts its result there. */
    private fun waitMain(ms: Long, done: () -> Boolean) {
        // done is checked before each round, so a condition that already holds returns without
        // running the looper; otherwise the loop idles the looper and sleeps 20 ms so background
        // work can post, and it stops at the deadline. A timeout does not fail by itself; the
        // caller's next assertion does.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun refreshAndWait(done: () -> Boolean) {
        // Starts a new status check and gives its posted result up to four seconds.
        BillingRepository.refreshSubscriptionStatus()
        waitMain(4000, done)
    }

    @Test
    fun paywallShowsTariffsAndPurchaseWithoutStoreLeavesUserFree() {
        val root = openPaywall()
        val activity = root.context
        // text reads the current text of a TextView by its id.
        val text = { id: Int -> root.findViewById<TextView>(id).text.toString() }

        // By default, both prices come from string resources, the yearly tariff is preselected
        // with its note, and the comparison table is checked by its exact row count.
        assertEquals(activity.getString(R.string.costMonthTariff), text(R.id.textItemPriceMonthTariff))
        assertEquals(activity.getString(R.string.costYearTariff), text(R.id.textItemPriceYearTariff))
        assertTrue(root.findViewById<CheckBox>(R.id.checkYearTariff).isChecked)
        assertEquals(activity.getString(R.string.PaymentOnceYear), text(R.id.textInfoCheckedTariff))
        assertEquals(17, root.findViewById<LinearLayout>(R.id.llTableContainer).childCount)
        // Outside Russia and Belarus the website and lifetime tariffs stay hidden
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnTariffForever).visibility)
        // The already-subscribed card stays hidden while the user is free.
        assertEquals(View.GONE, root.findViewById<View>(R.id.cardAlreadyHaveSubscription).visibility)

        // Tapping the monthly row moves the check and switches the note to the monthly text.
        root.findViewById<View>(R.id.constLayoutMonthTariff).performClick()
        assertTrue(root.findViewById<CheckBox>(R.id.checkMonthTariff).isChecked)
        assertEquals(activity.getString(R.string.PaymentOnceMonth), text(R.id.textInfoCheckedTariff))
        waitMain(2500) { false } // the tariffs load (none: no store)
        root.findViewById<View>(R.id.btnBuySubscription).performClick()
        // With no store to pay through, the buy button shows the paymentAppNotFound toast.
        assertEquals(activity.getString(R.string.paymentAppNotFound), ShadowToast.getTextOfLatestToast())
        waitMain(500) { false }
        // After another half second, neither the in-memory flag nor the saved preference has
        // turned on.
        assertFalse(App.appState.activeSubscribe)
        assertFalse(App.sharedPrefs.getBoolean(PREF_ACTIVE_SUBSCRIBE, false))

        val bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888)
        // Measures and lays out at an exact 1080 by 2280 so the image size is fixed, and
        // jumpDrawablesToCurrentState ends drawable transitions so the image shows settled states.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2280)
        root.jumpDrawablesToCurrentState()
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/paywall.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun usersInRussiaOrBelarusAlsoGetTheWebsiteAndLifetimeTariffs() {
        val locale = Locale.getDefault()
        // The default locale becomes "be" for this test only, and finally restores the old one
        // even if an assertion fails, so later tests keep it.
        Locale.setDefault(Locale("be"))
        try {
            val root = openPaywall()
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnBuySubscriptionWebsite).visibility)
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnTariffForever).visibility)
            // In that locale the main buy button's label becomes the continueGooglePlay text.
            assertEquals(root.context.getString(R.string.continueGooglePlay), root.findViewById<TextView>(R.id.txtBuySubscription).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun openPaywall(): View {
        // A bare AppCompatActivity is enough to host the dialog, and one idle lets the show
        // transaction run so requireView has a view.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val paywall = PaywallDialogFragment()
        activity.showDialogFragment(paywall)
        shadowOf(Looper.getMainLooper()).idle()
        return paywall.requireView()
    }

    @Test
    fun activeStatusLiftsTheFreeLimitsAndThePaywallIsNotShown() {
        // Seven categories are inserted, but while free the live list gives back five of them and
        // the add button opens the paywall.
        runBlocking { App.db.categoryDao().insertItems((1..7).map { CategoryItem(name = "c$it") }) }
        assertEquals(5, categories().size) // LIMIT_FREE_CATEGORIES while free
        assertTrue(addingACategoryOpensThePaywall())

        // Setting the Pay client to paid and refreshing turns the status on, and the wait ends as
        // soon as activeSubscribe flips.
        RuStorePayClient.paid = true
        refreshAndWait { App.appState.activeSubscribe }
        assertTrue(App.appState.activeSubscribe)
        // Once paid, the flag is saved, all seven categories come back, adding no longer opens the
        // paywall, and the paywall shows its already-subscribed card.
        assertTrue(App.sharedPrefs.getBoolean(PREF_ACTIVE_SUBSCRIBE, false))
        assertEquals(7, categories().size)
        assertFalse(addingACategoryOpensThePaywall())
        assertEquals(View.VISIBLE, openPaywall().findViewById<View>(R.id.cardAlreadyHaveSubscription).visibility)
    }

    /** The category list's add button at the free limit, as the category settings open it. */
    private fun addingACategoryOpensThePaywall(): Boolean {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val settings = SettingsCategoryDialog()
        activity.showDialogFragment(settings)
        shadowOf(Looper.getMainLooper()).idle()
        val list = { settings.requireView().findViewById<RecyclerView>(R.id.recyclerCategorySettings).adapter?.itemCount ?: 0 }
        // Waits until at least five rows are listed, so the add button is tapped at the free limit
        // and not before the list loads.
        waitMain(3000) { list() >= 5 }
        settings.requireView().findViewById<View>(R.id.butAddCategorySettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The result is whether a PaywallDialogFragment was added to this activity.
        return activity.supportFragmentManager.fragments.any { it is PaywallDialogFragment }
    }

    private fun categories(): List<CategoryItem> {
        val live: LiveData<List<CategoryItem>> = App.db.categoryDao().getAllLiveData()
        // An observer makes the LiveData active, which is what starts Room's query; the empty
        // observer only keeps it active.
        live.observeForever {}
        waitMain(3000) { live.value != null }
        // If no value arrives within three seconds, the !! throws.
        return live.value!!
    }

    @Test
    fun offlineRefreshFallsBackToTheSavedEndDate() {
        // saved formats now plus the given number of days in the app's full date-time pattern, the
        // form in which the end date is stored.
        val saved = { days: Long -> LocalDateTime.now().plusDays(days).format(DateFormats.fullDateTime) }
        App.sharedPrefs.edit { putString(PREF_DATA_END_SUBSCRIBE, saved(3)) }
        // An end date three days ahead turns the status on even though no store answers.
        refreshAndWait { App.appState.activeSubscribe }
        assertTrue(App.appState.activeSubscribe)

        // A saved end date that has passed ends the subscription and is dropped
        App.sharedPrefs.edit { putString(PREF_DATA_END_SUBSCRIBE, saved(-1)) }
        // The wait ends when the status turns off. The saved flag reads false even with true as
        // the default, and the end-date key has been removed.
        refreshAndWait { !App.appState.activeSubscribe }
        assertFalse(App.appState.activeSubscribe)
        assertFalse(App.sharedPrefs.getBoolean(PREF_ACTIVE_SUBSCRIBE, true))
        assertNull(App.sharedPrefs.getString(PREF_DATA_END_SUBSCRIBE, null))
    }
}
