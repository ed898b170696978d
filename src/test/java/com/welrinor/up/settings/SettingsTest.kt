/*
 * Runs MainActivity under Robolectric with native graphics, reaching Settings the way a user does
 * by clicking Home's profile card and then the settings row. Each control is checked where the app
 * reads it back: shared preferences, the recreated activity's theme, the bottom bar, alarms,
 * WorkManager or the subscription flag. setUp and tearDown reset static App state to a free,
 * signed-out user, because that state outlives each test. waitFor pumps the main looper until a
 * condition holds, and the activity getter re-reads the scenario because several settings recreate
 * the activity. Tests needing a paid user call subscribe after launch, which sets the pay client's
 * paid flag and refreshes status.
 */
package com.welrinor.up.settings

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.timepicker.MaterialTimePicker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.dialog.ColorThemeSettingsDialog
import com.welrinor.up.dialog.EditThemeDialog
import com.welrinor.up.dialog.MainPageSettingsDialog
import com.welrinor.up.dialog.MenuSettingsDialog
import com.welrinor.up.dialog.MethodsFeedbackDialog
import com.welrinor.up.dialog.NotificationSettingsDialog
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.WelcomeTextsDialog
import com.welrinor.up.fragment.HabitFragment
import com.welrinor.up.fragment.PinCodeFragment
import com.welrinor.up.fragment.SettingsFragment
import com.welrinor.up.fragment.SigninFragment
import com.welrinor.up.online
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.PREF_BOTTOM_MENU_ITEMS
import com.welrinor.up.util.PREF_COLOR_THEME
import com.welrinor.up.util.PREF_DATE_TIME_LAST_SYNC_DATE
import com.welrinor.up.util.PREF_FLAG_AUTO_SYNC_DATA
import com.welrinor.up.util.PREF_HOME_TAB_ITEM
import com.welrinor.up.util.PREF_PIN_CODE_START_APP
import com.welrinor.up.util.PREF_PUSH_NOTIFICATION_EVENING_TIME
import com.welrinor.up.util.PREF_PUSH_NOTIFICATION_MORNING
import com.welrinor.up.util.PREF_THEME_MODE
import com.welrinor.up.util.PREF_WELCOME_TEXT_INDEX
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.isSystemDarkMode
import com.welrinor.up.worker.DataSyncWorker
import androidx.work.WorkManager
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.rustore.sdk.pay.RuStorePayClient

/**
 * Settings as a returning user reaches it (MainActivity from the launcher, Home -> Profile ->
 * Settings), each control checked where the app reads what it saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    /**
     * Assigned by launch or by a direct ActivityScenario.launch in each test. tearDown closes it
     * unconditionally, so a test that never launches would hit an uninitialised lateinit there.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The activity on screen now (the app rebuilds it after some settings). */
    private val activity: MainActivity get() {
        lateinit var current: MainActivity
        // onActivity runs the block synchronously on the main thread with the scenario's current
        // instance, so current is set before the return.
        scenario.onActivity { current = it }
        return current
    }

    @Before
    fun setUp() {
        // Obtains the application as App before its static fields are reset below.
        ApplicationProvider.getApplicationContext<App>()
        App.appState.activeSubscribe = false // static state: free and signed out, whatever ran before
        App.auth.signOut()
        // commit writes synchronously, so the flag is stored before any test launches the
        // activity.
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
    }

    @After
    fun tearDown() {
        scenario.close()
        if (RuStorePayClient.paid) settle() // the status checks started while paid end here, not in the next test
        RuStorePayClient.paid = false
        App.appState.activeSubscribe = false
        App.auth.signOut()
    }

    /**
     * Up to 600 rounds of idling the main looper and sleeping 10 ms, roughly six seconds plus idle
     * time, then fails with the given label. The condition is checked right after each idle, so
     * work just posted to the looper is already visible.
     */
    private fun waitFor(what: String = "condition", cond: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what not reached")
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Home counts as ready once its profile card is in the view tree.
        waitFor("home") { activity.findViewById<View>(R.id.cardProfileHome) != null }
    }

    /** Lets the status checks already started (App, MainActivity) end first. */
    private fun settle() {
        // Pumps for a fixed 2.5 seconds rather than until some condition, idling the main looper
        // every 20 ms.
        val end = System.currentTimeMillis() + 2500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A paid user: the Pay SDK stand-in answers paid to the status check. */
    private fun subscribe() {
        // Settling first lets the checks begun at launch end while still unpaid, so only the
        // refresh below sees the paid answer.
        settle()
        RuStorePayClient.paid = true
        BillingRepository.refreshSubscriptionStatus()
        waitFor("subscription") { App.appState.activeSubscribe }
    }

    /**
     * With no root, the search covers the whole current window, so views in dialogs and fragments
     * are reachable too.
     */
    private fun click(id: Int, root: View? = null) = (root ?: activity.window.decorView).findViewById<View>(id).performClick()

    private fun openSettings() {
        click(R.id.cardProfileHome)
        waitFor("profile") { activity.findViewById<View>(R.id.btnLinLayoutSettingsApp) != null }
        click(R.id.btnLinLayoutSettingsApp)
        // Settings counts as open only once the fragment has a view, not merely once it is added.
        waitFor("settings") { activity.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
    }

    private inline fun <reified T : Fragment> shown(): View {
        waitFor(T::class.simpleName!!) { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        // last picks the newest fragment of type T, since an earlier one of the same type can
        // still be in the manager.
        return activity.supportFragmentManager.fragments.last { it is T }.requireView()
    }

    /** The row of list whose text view textId reads text. */
    private fun row(root: View, list: Int, textId: Int, text: String): View {
        val rows = root.findViewById<RecyclerView>(list)
        // RecyclerView binds rows only after layout, so the wait covers that. Only attached
        // children are searched, so the row must be on screen.
        waitFor("row $text") { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(textId)?.text == text } }
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(textId)?.text == text }
    }

    private fun screenshot(name: String, root: View = activity.window.decorView) {
        // The bitmap takes the root's laid-out size, so the root must already be measured, or
        // createBitmap rejects a zero width.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        // Written as PNG under target, relative to the working directory; PNG ignores the quality
        // value of 100.
        File("target/$name.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun string(id: Int) = activity.getString(id)

    @Test
    fun colourIsSavedAndAppliedAfterTheRebuild() {
        launch()
        openSettings()
        screenshot("settings")

        click(R.id.btnAppColorSettings)
        val dialog = shown<ColorThemeSettingsDialog>()
        // Kept so the wait below can tell when a recreated activity replaces this one.
        val before = activity
        row(dialog, R.id.recyclerAppStyleDialog, R.id.nameAppStyleItem, string(R.string.AzureColorName))
            .findViewById<View>(R.id.cardAppStyleItem).performClick()
        waitFor("rebuilt") { activity !== before }
        // Azure is stored as theme index 2, while a free user's pick in the paywall test leaves
        // the default 0.
        assertEquals(2, App.sharedPrefs.getInt(PREF_COLOR_THEME, 0))
        // The accent is read from the recreated activity's theme, showing the colour is applied on
        // rebuild and not only stored.
        assertEquals(0xFF007FFF.toInt(), getThemeColor(androidx.appcompat.R.attr.colorAccent, activity))
    }

    @Test
    fun freeUsersGetThePaywallForProSettings() {
        launch()
        openSettings()
        click(R.id.btnAppColorSettings)
        val colours = shown<ColorThemeSettingsDialog>()
        screenshot("settings-colours", colours.rootView)
        row(colours, R.id.recyclerAppStyleDialog, R.id.nameAppStyleItem, string(R.string.EmeraldColorName))
            .findViewById<View>(R.id.cardAppStyleItem).performClick()
        click(R.id.btnWelcomeTextSettings)
        click(R.id.switchPinCodeSettings)
        // Each of the three pro controls opens its own paywall, so all three must be present
        // together.
        waitFor("paywalls") { activity.supportFragmentManager.fragments.count { it is PaywallDialogFragment } == 3 }
        // The colour pick was refused, so the theme index stays at its default.
        assertEquals(0, App.sharedPrefs.getInt(PREF_COLOR_THEME, 0))
        // The pin switch stays off, and neither the welcome texts dialog nor the pin screen
        // opened.
        assertFalse(activity.findViewById<MaterialSwitch>(R.id.switchPinCodeSettings).isChecked)
        assertTrue(activity.supportFragmentManager.fragments.none { it is WelcomeTextsDialog || it is PinCodeFragment })
    }

    @Test
    fun nightThemeIsAppliedNowAndAtTheNextStart() {
        launch()
        openSettings()
        click(R.id.btnAppThemeSettings)
        val dialog = shown<EditThemeDialog>()
        click(R.id.btn_dark_theme, dialog)
        click(R.id.btnSaveTheme, dialog)
        // Waits until the activity's configuration reports night mode, then reads the night
        // background from its theme.
        waitFor("night") { isSystemDarkMode(activity) }
        assertEquals(0xFF1C1C1C.toInt(), getThemeColor(R.attr.backgroundStyleColor, activity))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, App.sharedPrefs.getInt(PREF_THEME_MODE, 0))
        // Closing and relaunching shows the mode is restored from preferences at start, not held
        // only by the old activity.
        scenario.close()

        launch()
        assertTrue(isSystemDarkMode(activity))
        openSettings()
        assertEquals(string(R.string.dark), text(R.id.textTypeThemeSettings))
        screenshot("settings-night")
        scenario.close()

        App.prefEditor.putInt(PREF_THEME_MODE, 42).commit() // not a mode: as the phone
        launch()
        // An unknown stored mode falls back to following the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, activity.delegate.localNightMode)
    }

    private fun openMenuSettings(): View {
        openSettings()
        click(R.id.btnBottomMenuSettings)
        return shown<MenuSettingsDialog>()
    }

    /**
     * Each tap toggles a tab between shown and hidden. As the save below shows, a newly shown tab
     * is appended after the others.
     */
    private fun tapTab(dialog: View, name: Int) =
        row(dialog, R.id.rvSettingsMenu, R.id.nameMenuItemSettings, string(name)).performClick()

    /**
     * Bar item ids in menu order, used to compare against the saved order.
     */
    private fun barIds() = activity.mainBottomBar.menu.run { (0 until size()).map { getItem(it).itemId } }

    @Test
    fun bottomMenuIsChosenOrderedAndRebuilt() {
        launch()
        val dialog = openMenuSettings()
        tapTab(dialog, R.string.Goals) // to the hidden ones
        tapTab(dialog, R.string.Life) // shown, at the end
        screenshot("settings-menu", dialog.rootView)
        val before = activity
        click(R.id.btnSaveItemsMenu, dialog)
        waitFor("rebuilt") { activity !== before }
        // The menu is stored as comma-separated tab keys in display order, and the rebuilt bar
        // follows that same order.
        assertEquals("tab_home,tab_tasks,tab_pomodoro,tab_habits,tab_life", App.sharedPrefs.getString(PREF_BOTTOM_MENU_ITEMS, ""))
        assertEquals(listOf(R.id.home, R.id.tasks, R.id.pomo, R.id.habits, R.id.life), barIds())
    }

    @Test
    fun bottomMenuKeepsHomeAndThreeToFiveTabs() {
        launch()
        // Captured before editing, to prove that neither rejected save writes anything.
        val saved = App.sharedPrefs.getString(PREF_BOTTOM_MENU_ITEMS, "")
        val dialog = openMenuSettings()
        listOf(R.string.Home, R.string.Tasks, R.string.Pomodoro, R.string.Habits).forEach { tapTab(dialog, it) }
        click(R.id.btnSaveItemsMenu, dialog) // home stayed: home and goals are too few
        assertEquals(string(R.string.ChooseTabsMenu), ShadowToast.getTextOfLatestToast())
        // Tasks, pomodoro and habits come back and life is added, so every tab is now shown.
        listOf(R.string.Tasks, R.string.Pomodoro, R.string.Habits, R.string.Life).forEach { tapTab(dialog, it) }
        // Cleared so the next read returns the second rejection's toast, not the first one still
        // held.
        ShadowToast.reset()
        click(R.id.btnSaveItemsMenu, dialog) // all six are too many
        assertEquals(string(R.string.ChooseTabsMenu), ShadowToast.getTextOfLatestToast())
        // Both rejected saves leave the stored menu untouched.
        assertEquals(saved, App.sharedPrefs.getString(PREF_BOTTOM_MENU_ITEMS, ""))
        scenario.close()

        App.prefEditor.putString(PREF_BOTTOM_MENU_ITEMS, "tab_tasks,tab_goals,tab_life").commit() // no home
        launch()
        // A stored list without home is not used as given: the bar comes up with home first and
        // five tabs, and life is not among them.
        assertEquals(listOf(R.id.home, R.id.tasks, R.id.goals, R.id.pomo, R.id.habits), barIds())
    }

    @Test
    fun mainPageIsWhereTheAppStartsAndBackLeads() {
        launch()
        openSettings()
        click(R.id.btnHomeTabSettings)
        val dialog = shown<MainPageSettingsDialog>()
        row(dialog, R.id.recyclerMainPageDialog, R.id.nameBaseItem, string(R.string.Tasks))
            .findViewById<View>(R.id.cardBaseItem).performClick()
        click(R.id.btnSaveMainPage, dialog)
        // The main page is stored by its tab key.
        assertEquals("tab_tasks", App.sharedPrefs.getString(PREF_HOME_TAB_ITEM, null))
        scenario.close()

        // There is no wait for Home's card here, because the app now starts on the tasks tab.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tasks, activity.mainBottomBar.selectedItemId)
        activity.mainBottomBar.selectedItemId = R.id.home
        // Home is selected first so that back has somewhere to return from.
        backPressed(activity, activity.mainBottomBar) // from home's first screen back to the main page
        assertEquals(R.id.tasks, activity.mainBottomBar.selectedItemId)

        // A main page the bar no longer holds, or no tab at all, falls back to home.
        App.prefEditor.putString(PREF_BOTTOM_MENU_ITEMS, "tab_home,tab_goals,tab_habits").commit()
        // MAIN_TAB is worked out from the stored preferences each time it is read. Tasks is
        // missing from this bar, so the stored tasks main page gives way to home.
        assertEquals("tab_home", MAIN_TAB)
        // Profile is not a bar tab at all, so it also resolves to home.
        App.prefEditor.putString(PREF_HOME_TAB_ITEM, "tab_profile").commit()
        assertEquals("tab_home", MAIN_TAB)
    }

    @Test
    fun welcomeTextIsHomesGreeting() {
        launch()
        // Welcome texts are a pro setting, so the user is made paid first.
        subscribe()
        openSettings()
        click(R.id.btnWelcomeTextSettings)
        val dialog = shown<WelcomeTextsDialog>()
        // The row is found by the text on its choose button, and that button is then clicked.
        row(dialog, R.id.rvWelcomeTextsChoose, R.id.btnWelcomeTextChoose, string(R.string.welcome_text_2))
            .findViewById<View>(R.id.btnWelcomeTextChoose).performClick()
        click(R.id.btnSaveWelcomeText, dialog)
        // The second welcome text is stored as index 2, and the settings row shows its text at
        // once.
        assertEquals(2, App.sharedPrefs.getInt(PREF_WELCOME_TEXT_INDEX, 0))
        assertEquals(string(R.string.welcome_text_2), text(R.id.textBtnWelcomeText))
        click(R.id.btnBackSettings)
        waitFor("profile") { activity.findViewById<View>(R.id.btnBackProfile) != null }
        click(R.id.btnBackProfile)
        // Home's title shows the chosen greeting once the user goes back through profile.
        waitFor("greeting") { activity.findViewById<TextView>(R.id.titleHome)?.text == string(R.string.welcome_text_2) }

        openSettings()
        click(R.id.btnWelcomeTextSettings)
        click(R.id.btnWithoutWelcomeText, shown<WelcomeTextsDialog>())
        // Choosing no greeting removes the key instead of storing some value.
        assertFalse(App.sharedPrefs.contains(PREF_WELCOME_TEXT_INDEX))
        assertEquals(string(R.string.withoutGreeting), text(R.id.textBtnWelcomeText))
    }

    /** The trigger time of the daily push id's alarm, null when none is set. */
    private fun dailyAlarm(id: Int): LocalDateTime? =
        shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .firstOrNull { shadowOf(it.operation).savedIntent.data.toString() == "up-notification://daily_channel_notify/$id" }
            ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.triggerAtMs), ZoneId.systemDefault()) }

    @Test
    fun dailyPushesAreTurnedOffAndRescheduled() {
        // With the notification permission granted, launch schedules the daily pushes and the
        // dialog hides its allow card.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        // Id 1001 is the morning push, scheduled for 7:00 when nothing is stored.
        assertEquals(LocalTime.of(7, 0), dailyAlarm(1001)?.toLocalTime())
        openSettings()
        click(R.id.btnNotificationsSettings)
        val dialog = shown<NotificationSettingsDialog>()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cardSwitchNotificationAllow).visibility)
        screenshot("settings-notifications", dialog.rootView)
        // Tapping the morning row turns it off, saves false and cancels its alarm.
        click(R.id.btnAllowMorningNotification, dialog)
        assertFalse(App.sharedPrefs.getBoolean(PREF_PUSH_NOTIFICATION_MORNING, true))
        assertNull(dailyAlarm(1001))

        click(R.id.btnTimeEveningNotification, dialog)
        shown<MaterialTimePicker>()
        // Fetched as the typed fragment so hour and minute can be set directly before pressing OK.
        val picker = activity.supportFragmentManager.fragments.last { it is MaterialTimePicker } as MaterialTimePicker
        picker.hour = 21
        picker.minute = 15
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        // The time is stored as "HH:mm" text, shown in the dialog, and used to move the evening
        // alarm (id 1002).
        assertEquals("21:15", App.sharedPrefs.getString(PREF_PUSH_NOTIFICATION_EVENING_TIME, null))
        assertEquals("21:15", dialog.findViewById<TextView>(R.id.txtTimeEveningNotification).text.toString())
        val evening = dailyAlarm(1002)!!
        assertEquals(LocalTime.of(21, 15), evening.toLocalTime())
        // The next 21:15 is always less than a day away, whichever side of 21:15 the test runs on.
        assertTrue(evening.isAfter(LocalDateTime.now()) && evening.isBefore(LocalDateTime.now().plusDays(1)))

        // Switching morning back on schedules its alarm at 7:00 again.
        click(R.id.switchAllowMorningNotification, dialog)
        assertEquals(LocalTime.of(7, 0), dailyAlarm(1001)?.toLocalTime())
    }

    @Test
    fun pinIsSetGatesTheNextStartAndIsTurnedOff() {
        launch()
        subscribe()
        openSettings()
        click(R.id.switchPinCodeSettings)
        val pin = shown<PinCodeFragment>()
        // The four digits are entered twice, once to set the pin and once to confirm it.
        repeat(2) { listOf(R.id.butPinCodeNum1, R.id.butPinCodeNum2, R.id.butPinCodeNum3, R.id.butPinCodeNum4).forEach { click(it, pin) } }
        assertEquals("1234", App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, null))
        // The switch only reads checked once the pin screen has closed back to Settings.
        waitFor("back in settings") { activity.findViewById<MaterialSwitch>(R.id.switchPinCodeSettings)?.isChecked == true }
        scenario.close()

        // A fresh launch shows the pin screen before home, so home is waited for only after the
        // digits are entered.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        val gate = shown<PinCodeFragment>()
        listOf(R.id.butPinCodeNum1, R.id.butPinCodeNum2, R.id.butPinCodeNum3, R.id.butPinCodeNum4).forEach { click(it, gate) }
        waitFor("home") { activity.findViewById<View>(R.id.cardProfileHome) != null }
        openSettings()
        // Turning the switch off removes the pin key entirely, and the switch reads unchecked.
        click(R.id.switchPinCodeSettings)
        assertFalse(App.sharedPrefs.contains(PREF_PIN_CODE_START_APP))
        assertFalse(activity.findViewById<MaterialSwitch>(R.id.switchPinCodeSettings).isChecked)
    }

    @Test
    fun signingInFromProfileKeepsThePinInForce() {
        // Created and then signed out, so the sign-in below finds an existing account.
        App.auth.createUserWithEmailAndPassword("pin.kept@example.com", "secret1")
        App.auth.signOut()
        launch()
        subscribe()
        // The pin is set directly, to check that signing in neither clears it nor skips the gate.
        App.prefEditor.putString(PREF_PIN_CODE_START_APP, "2580").commit()
        online(activity)
        click(R.id.cardProfileHome)
        waitFor("profile") { activity.findViewById<View>(R.id.butLoginAccount) != null }
        click(R.id.butLoginAccount)
        click(R.id.btnSignInMail, shown<AuthDialog>())
        val signIn = shown<SigninFragment>()
        signIn.findViewById<EditText>(R.id.editTextLogin).setText("pin.kept@example.com")
        signIn.findViewById<EditText>(R.id.editTextLoginPassword).setText("secret1")
        click(R.id.btnSignIn, signIn)
        waitFor("signed in") { App.auth.currentUser != null && activity.supportFragmentManager.fragments.none { it is SigninFragment } }
        scenario.recreate() // as the finished sign-in sync rebuilds it (here the sync waits for a network)
        // After the rebuild, the pin screen blocks the app again.
        shown<PinCodeFragment>()
        settle()
        // The pin survives the sign-in and the status checks settled afterwards.
        assertEquals("2580", App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, null))
        // Home's profile card is absent, so the pin screen is still in front.
        assertNull(activity.findViewById<View>(R.id.cardProfileHome))
    }

    @Test
    fun barShowsTheTabOnShowAfterARebuild() {
        // Habits is the main page, so the app starts on that tab.
        App.prefEditor.putString(PREF_HOME_TAB_ITEM, "tab_habits").commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("habits") { activity.supportFragmentManager.fragments.any { it is HabitFragment } }
        click(R.id.home)
        waitFor("home") { activity.findViewById<View>(R.id.cardProfileHome) != null }
        openSettings()
        click(R.id.btnAppThemeSettings)
        val dialog = shown<EditThemeDialog>()
        click(R.id.btn_dark_theme, dialog)
        val before = activity
        click(R.id.btnSaveTheme, dialog)
        // After the theme rebuild the app comes back on habits, and the bar's selected item must
        // match that fragment.
        waitFor("rebuilt on habits") { activity !== before && activity.supportFragmentManager.fragments.any { it is HabitFragment } }
        assertEquals(R.id.habits, activity.mainBottomBar.selectedItemId)
        // Home must still switch afterwards, showing that the bar and the shown fragment agree.
        click(R.id.home)
        waitFor("home") { activity.findViewById<View>(R.id.cardProfileHome) != null }
    }

    @Test
    fun syncCategoriesAndSubscriptionCards() {
        // Stored as "yyyyMMdd,HHmm" and shown in Settings as "dd.MM.yyyy HH:mm".
        App.prefEditor.putString(PREF_DATE_TIME_LAST_SYNC_DATE, "20261217,0930").commit()
        launch()
        openSettings()
        assertEquals(activity.getString(R.string.LastSync, "17.12.2026 09:30"), text(R.id.textLastSyncDataSettings))
        click(R.id.btnCategoriesSettings)
        shown<SettingsCategoryDialog>()
        // One tap turns auto sync off both in the App field and in preferences.
        click(R.id.btnAutoSyncSettings)
        assertFalse(App.autoSyncData)
        assertFalse(App.sharedPrefs.getBoolean(PREF_FLAG_AUTO_SYNC_DATA, true))

        click(R.id.btnSyncData) // signed out: the sign-in first
        shown<AuthDialog>()
        // Creating the account signs it in, which the wait below depends on.
        App.auth.createUserWithEmailAndPassword("settings@example.com", "secret1")
        waitFor("signed in") { App.auth.currentUser != null }
        click(R.id.btnSyncData)
        val manager = WorkManager.getInstance(activity)
        // Work is tagged with the worker's class name, so a non-empty list means the sync was
        // enqueued.
        waitFor("sync enqueued") { manager.getWorkInfosByTag(DataSyncWorker::class.java.name).get().isNotEmpty() }

        // Earlier status checks end unpaid before the flag changes, so only the button's check can
        // turn the subscription on.
        settle()
        RuStorePayClient.paid = true
        click(R.id.btnSyncSubscription)
        waitFor("status") { App.appState.activeSubscribe }
    }

    @Test
    fun profileRatesSupportsAndLinksTelegram() {
        launch()
        click(R.id.cardProfileHome)
        waitFor("profile") { activity.findViewById<View>(R.id.btnLinLayoutRateApp) != null }
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Reads the next started intent. A chooser wraps its target in EXTRA_INTENT, so the inner
        // intent's data is used when present.
        val opened = { app.nextStartedActivity?.let { (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it).data.toString() } }
        click(R.id.btnLinLayoutRateApp)
        // Rating opens the store's details page for the app's package.
        assertEquals("market://details?id=com.welrinor.up", opened())
        click(R.id.btnLinLayoutTelegramLink)
        assertEquals("https://t.me/up_app_example", opened())
        click(R.id.btnLinLayoutSupport)
        val support = shown<MethodsFeedbackDialog>()
        click(R.id.imgBtnFeedbackVk, support)
        assertEquals("https://vk.com/up_app_example", opened())
        // Support is opened again before the email option, and shown returns the newest dialog of
        // that type.
        click(R.id.btnLinLayoutSupport)
        click(R.id.imgBtnFeedbackEmail, shown<MethodsFeedbackDialog>())
        assertEquals("mailto:support@up-app.example", opened())
    }
}
