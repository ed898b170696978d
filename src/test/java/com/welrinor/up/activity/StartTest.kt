/*
 * Drives MainActivity under Robolectric from a launcher intent through its start-up paths:
 * onboarding on a first run, the home list on later runs, a PIN gate when one is saved, and a
 * bottom bar built from the saved menu. Each test writes the shared preferences or the database
 * through App, then launches, then advances the main looper with idle or idleFor so that posted
 * fragment transactions and clicks finish before it checks the fragment in mainFragmentLayout. The
 * helpers launch, screen, click and typePin keep that order, and shot renders the decor view to a
 * PNG for the screenshot paths.
 */
package com.welrinor.up.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.custom.bottomNavigation.api.setup
import com.welrinor.up.db.model.Task
import com.welrinor.up.fragment.HomeFragment
import com.welrinor.up.fragment.OnboardingFragment
import com.welrinor.up.fragment.PinCodeFragment
import com.welrinor.up.fragment.ProfileFragment
import com.welrinor.up.fragment.SigninFragment
import com.welrinor.up.online
import com.welrinor.up.util.PREF_ONBOARDING_COMPLETED
import com.welrinor.up.util.PREF_PIN_CODE_START_APP
import com.welrinor.up.util.TAB_HOME
import com.welrinor.up.util.TAB_LIFE
import com.welrinor.up.util.TAB_PROFILE
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.getMenuItemResIconByTab
import com.welrinor.up.util.pushFragment
import com.welrinor.up.util.showTab
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: MainActivity launched as the launcher does, through its first screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * Runs the tasks already queued on the main looper, so posted fragment transactions and
     * callbacks take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // setup takes the activity through create, start, resume and visible, and the trailing
        // idle lets the first screen's fragment transaction run before any test calls screen().
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * This is the fragment now in the main container, which the tests compare against to tell
     * which screen is showing.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.mainFragmentLayout)

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Advances the looper clock by one second instead of only running what is due, so
        // callbacks posted with a delay inside that window also run after the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun MainActivity.typePin(pin: String) = pin.forEach {
        // Taps one keypad button per character, finding each id by the name butPinCodeNum plus the
        // digit; "2580" taps butPinCodeNum2, then 5, 8 and 0.
        click(resources.getIdentifier("butPinCodeNum$it", "id", packageName))
    }

    @Test
    fun firstRunShowsOnboardingAndFinishingItLandsHome() {
        // Robolectric starts each test with empty preferences, so the onboarding flag is unset and
        // the first screen is onboarding, with the bottom bar hidden.
        val activity = launch()
        assertTrue(activity.screen() is OnboardingFragment)
        assertFalse(activity.mainBottomBar.isVisible)
        // The six buttons are clicked in this order, and each one is looked up only after the
        // previous click's one-second idle has run.
        for (next in listOf(
            R.id.btnStartOnboarding, R.id.btnNextSecondOnboarding, R.id.btnNextThirdOnboarding,
            R.id.btnNextFourthOnboarding, R.id.btnNextFifthOnboarding, R.id.btnFinishOnboarding
        )) activity.click(next)

        // Finishing onboarding has to both persist the flag and switch to home, with the bar shown
        // and its home item selected.
        assertTrue(App.sharedPrefs.getBoolean(PREF_ONBOARDING_COMPLETED, false))
        assertTrue(activity.screen() is HomeFragment)
        assertTrue(activity.mainBottomBar.isVisible)
        assertEquals(R.id.home, activity.mainBottomBar.selectedItemId)
    }

    @Test
    fun secondRunStartsHomeWithTodaysTasks() {
        // With the flag already set before launch, MainActivity goes straight to home.
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).commit()
        // The insert runs on the IO dispatcher because blocking DAO calls refuse the main thread,
        // and runBlocking waits so the row exists before launch.
        runBlocking { withContext(Dispatchers.IO) { App.db.taskDao().insert(Task(name = "Call the bank", scheduleDate = LocalDate.now())) } }
        val activity = launch()
        assertTrue(activity.screen() is HomeFragment)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerTaskHome)
        // The list fills from the database in the background, so the test polls for up to ten
        // seconds: each round moves the looper clock 50 ms for results posted there and sleeps 20
        // ms in real time for background threads.
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val texts = ArrayList<View>()
        list.findViewsWithText(texts, "Call the bank", View.FIND_VIEWS_WITH_TEXT)
        // Exactly one view carries the inserted name, so today's task is listed once.
        assertEquals(1, texts.size)
        // The home screen is also written out as an image, but only when the up.home.shot system
        // property names a path.
        if (System.getProperty("up.home.shot") != null) shot(activity, File(System.getProperty("up.home.shot")!!))
    }

    @Test
    fun barFollowsTheSavedMenuAndAnInvalidOneFallsBackToTheDefault() {
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).putString("bottom_menu_items", "tab_life,tab_home,tab_habits").commit()
        // A saved order of three known tabs is used as it stands: the bar lists life, home and
        // habits in that order.
        assertEquals(listOf(R.id.life, R.id.home, R.id.habits), launch().mainBottomBar.menu.let { m -> (0 until m.size()).map { m.getItem(it).itemId } })

        // This saved list counts as invalid here: the bar falls back to five items, and the
        // preference is rewritten to the default order checked below.
        App.prefEditor.putString("bottom_menu_items", "tab_tasks,tab_goals,tab_habits").commit()
        assertEquals(5, launch().mainBottomBar.menu.size())
        assertEquals("tab_home,tab_tasks,tab_goals,tab_pomodoro,tab_habits", App.sharedPrefs.getString("bottom_menu_items", null))

        // a click listener given to the bar's builder hears the tapped section
        val clicked = mutableListOf<Int>()
        // The builder runs on a separate BottomNavigationView with one section, and
        // performIdentifierAction fires that item directly, so the activity's own bar plays no
        // part.
        BottomNavigationView(launch()).apply {
            setup {
                sections { section { id(R.id.life); iconRes(TAB_LIFE.getMenuItemResIconByTab()); title("Life") } }
                onItemClicked { clicked += it.id }
            }
        }.menu.performIdentifierAction(R.id.life, 0)
        assertEquals(listOf(R.id.life), clicked)
    }

    @Test
    fun savedPinIsAskedFirstWrongRefusedRightPasses() {
        // A saved start PIN puts the PIN screen ahead of home.
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).putString(PREF_PIN_CODE_START_APP, "2580").commit()
        val activity = launch()
        assertTrue(activity.screen() is PinCodeFragment)

        // A wrong four-digit entry leaves the PIN screen up and makes its info title visible.
        activity.typePin("1111")
        assertTrue(activity.screen() is PinCodeFragment)
        assertTrue(activity.findViewById<View>(R.id.title_info_pin_code).isVisible)

        // The saved PIN, typed after the wrong one, then leads on to home.
        activity.typePin("2580")
        assertTrue(activity.screen() is HomeFragment)
    }

    @Test
    fun forgottenPinIsDroppedBySigningIn() {
        // The account is created and then signed out, so the later sign-in has an existing user to
        // match.
        App.auth.createUserWithEmailAndPassword("pin@up.test", "secret12")
        App.auth.signOut()
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).putString(PREF_PIN_CODE_START_APP, "2580").commit()
        val activity = launch()
        online(activity)
        activity.click(R.id.butPinCodeReset)
        // The sign-in screen is searched for among all attached fragments; first throws if none is
        // a SigninFragment.
        val signIn = activity.supportFragmentManager.fragments.first { it is SigninFragment }.requireView()
        signIn.findViewById<EditText>(R.id.editTextLogin).setText("pin@up.test")
        signIn.findViewById<EditText>(R.id.editTextLoginPassword).setText("secret12")
        signIn.findViewById<View>(R.id.btnSignIn).performClick()
        // One second of looper time lets the sign-in result arrive, and after it the PIN gate has
        // to be gone and home shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertTrue(activity.screen() is HomeFragment)
        // Auth is left signed out, as the test found it.
        App.auth.signOut()
    }

    @Test
    fun changingPinNeedsTheSameNewPinTwice() {
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).commit()
        val activity = launch()
        val home = activity.screen() as HomeFragment
        // The flag_open_for_change_pin argument puts the PIN screen in change mode, and
        // pushFragment stacks it on the home tab.
        val change = PinCodeFragment().apply { arguments = android.os.Bundle().apply { putBoolean("flag_open_for_change_pin", true) } }
        pushFragment(home, TAB_HOME, change, false)
        idle()
        activity.typePin("1234")
        activity.typePin("4321")
        // The two entries differ (1234, then 4321), so no start PIN is saved.
        assertEquals(null, App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, null))
        activity.typePin("1234")
        activity.typePin("1234")
        // Entering 1234 twice in a row saves it and returns to home.
        assertEquals("1234", App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, null))
        assertTrue(activity.screen() is HomeFragment)
    }

    @Test
    fun tabSwitchKeepsEachTabsStack() {
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).commit()
        val activity = launch()
        val home = activity.screen() as HomeFragment
        val pushed = PinCodeFragment().apply { arguments = android.os.Bundle().apply { putBoolean("flag_open_for_change_pin", true) } }
        // A PIN screen is stacked on home before switching tabs, so home's stack holds two
        // fragments.
        pushFragment(home, TAB_HOME, pushed, false)
        idle()
        showTab(activity, TAB_PROFILE)
        idle()
        val profile = activity.screen()
        assertTrue(profile is ProfileFragment)

        showTab(activity, TAB_HOME)
        idle()
        // Returning to home shows the very same pushed instance, compared by identity, not a new
        // one.
        assertTrue(activity.screen() === pushed)
        backPressed(activity, activity.mainBottomBar)
        idle()
        // Back pops the pushed screen and leaves the original home fragment in place.
        assertTrue(activity.screen() === home)
        showTab(activity, TAB_PROFILE)
        idle()
        // The profile tab also keeps its first instance across the switches.
        assertTrue(activity.screen() === profile)
    }

    /** The README's start command: writes what the first screen shows to -Dup.shot. */
    @Test
    fun startScreenshot() = shot(launch(), File(System.getProperty("up.shot") ?: "target/shot.png"))

    private fun shot(activity: MainActivity, out: File) {
        // Draws the whole window at its laid-out size into an ARGB bitmap.
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Parent folders are created first, so a path under a missing folder still works.
        out.absoluteFile.parentFile.mkdirs()
        // The assertion fails the test if PNG encoding at quality 100 fails.
        out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("start screen -> ${out.absolutePath}")
    }
}
