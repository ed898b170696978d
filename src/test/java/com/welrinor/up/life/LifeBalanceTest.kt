/*
 * Drives the life-balance wheel through MainActivity, EditLifeBalanceDialog and DataSyncWorker
 * under Robolectric. Spheres are seeded as LifecycleItem rows and the Life tab is opened. The test
 * then taps sliders and dialog buttons and compares the chart's sectors, the score text and the
 * stored rows. The chart's private sectors field is read by reflection, so the drawn values can be
 * checked directly. The sync test signs in with Firebase Auth, so signOut runs after every test.
 */
package com.welrinor.up.life

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.slider.Slider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.custom.CustomPieChart
import com.welrinor.up.custom.SectorData
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.dialog.EditLifeBalanceDialog
import com.welrinor.up.fragment.LifeBalanceFragment
import com.welrinor.up.fragment.ProfileFragment
import com.welrinor.up.io
import com.welrinor.up.util.FB_LIFECYCLE
import com.welrinor.up.util.LIFEBALANCE_DEFAULT
import com.welrinor.up.util.PREF_BOTTOM_MENU_ITEMS
import com.welrinor.up.util.PREF_ONBOARDING_COMPLETED
import com.welrinor.up.util.SYNC_KEY_LOGIN
import com.welrinor.up.util.SYNC_TYPE_KEY
import com.welrinor.up.util.cleanAllData
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.userReference
import com.welrinor.up.worker.DataSyncWorker
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The wheel of life balance as a new user reaches it: the Life tab and Profile's card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifeBalanceTest {
    /**
     * A getter, so App.db is read on each use rather than when the test object is built.
     */
    private val dao get() = App.db.lifecycleDao()

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // Marks onboarding as done and sets a bottom bar that includes tab_life, so R.id.life can
        // be clicked.
        App.prefEditor.putBoolean(PREF_ONBOARDING_COMPLETED, true).putString(PREF_BOTTOM_MENU_ITEMS, "tab_home,tab_tasks,tab_life").commit()
    }

    @After
    fun signOut() = App.auth.signOut()

    private fun waitFor(cond: () -> Boolean) {
        // Up to 300 rounds of 50 ms looper time (15 s in all), plus a real 10 ms sleep each round
        // that gives other threads time to finish; fails with AssertionError after that.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Uses a launcher intent, as the home screen would start the app; setup drives the
        // activity to resumed.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment currently shown in the main container.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.mainFragmentLayout)
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.spheres() = findViewById<RecyclerView>(R.id.listSpheres)

    /** The life tab, once its spheres are listed. */
    private fun openLifeTab(count: Int): MainActivity = launch().apply {
        click(R.id.life)
        // The tab counts as open once its fragment is shown and count rows are attached.
        waitFor { screen() is LifeBalanceFragment && spheres()?.childCount == count }
    }

    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.wheel() = findViewById<CustomPieChart>(R.id.customChart).let { chart ->
        CustomPieChart::class.java.getDeclaredField("sectors").apply { isAccessible = true }.get(chart) as List<SectorData>
    }

    /** Taps the slider of sphere row at the share x (0..1) of its track, as a finger does. */
    private fun MainActivity.tapSlider(row: Int, x: Float) {
        val slider = spheres().getChildAt(row).findViewById<Slider>(R.id.pickerSphere)
        // The x position in pixels is the side padding plus the given share of the track; x = 1
        // lands at the track's right end, x = 0.5 at its middle.
        val px = slider.trackSidePadding + x * slider.trackWidth
        val t = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, slider.height / 2f, 0))
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, slider.height / 2f, 0))
    }

    /**
     * Names are numbered from 1 in the order given, and each value becomes that sphere's progress.
     */
    private fun seed(vararg values: Int) = io { dao.insertItems(values.mapIndexed { i, v -> LifecycleItem(name = "Sphere ${i + 1}", progress = v) }) }

    @Test
    fun wheelOpensFromTheTabAndFromProfile() {
        val activity = openLifeTab(8)
        // a new user gets the first 8 default spheres, all at 0
        assertEquals(listOf("Career", "Health"), activity.wheel().take(2).map { it.label })
        assertEquals(List(8) { 0 }, activity.wheel().map { it.value })
        // The score of eight zeros.
        assertEquals("0.0", activity.text(R.id.txtScoreLifeBalanceHome))
        shot(activity, "target/life_balance.png")

        // The same fragment is opened from Profile's card, and its back button returns to Profile.
        activity.click(R.id.home)
        waitFor { activity.findViewById<View>(R.id.cardProfileHome) != null }
        activity.click(R.id.cardProfileHome)
        waitFor { activity.screen() is ProfileFragment && activity.findViewById<View>(R.id.btnLinLayoutLifeBalance) != null }
        activity.click(R.id.btnLinLayoutLifeBalance)
        waitFor { activity.screen() is LifeBalanceFragment && activity.spheres()?.childCount == 8 }
        activity.click(R.id.btnBackLifeBalance)
        waitFor { activity.screen() is ProfileFragment }
    }

    @Test
    fun settingASphereRedrawsTheWheelAndStoresTheValue() {
        seed(6, 4, 2)
        val activity = openLifeTab(3)
        // The average of 6, 4 and 2 is 4.0.
        assertEquals(listOf(6, 4, 2), activity.wheel().map { it.value })
        assertEquals("4.0", activity.text(R.id.txtScoreLifeBalanceHome))

        // Tapping the second row at the track's end is expected to set it to 10, making the
        // average (6 + 10 + 2) / 3 = 6.0.
        activity.tapSlider(1, 1f)
        waitFor { activity.text(R.id.txtScoreLifeBalanceHome) == "6.0" }
        assertEquals(listOf(6, 10, 2), activity.wheel().map { it.value })
        // The new value is also written to the database.
        assertEquals(listOf(6, 10, 2), io { dao.getAll() }.map { it.progress })
    }

    @Test
    fun wheelTakesANewSphereCountWhilePetalsStillMove() {
        seed(6, 4, 2)
        val activity = openLifeTab(3)
        val chart = activity.findViewById<CustomPieChart>(R.id.customChart)
        // two petals move to their new values (400 ms) when the editor's new count arrives
        chart.updateValues(listOf(9, 9, 2).map { SectorData(it, "", Color.GRAY) })
        // Six sectors arrive before that move ends, and the chart's sectors must equal the new
        // list at once.
        chart.updateValues(List(6) { SectorData(it, "", Color.GRAY) })
        assertEquals(List(6) { it }, activity.wheel().map { it.value })
    }

    @Test
    fun editorRewritesTheSpheres() {
        // Seven spheres; one minus click takes the editor down to six.
        seed(6, 4, 2, 8, 0, 0, 0)
        val activity = openLifeTab(7)
        activity.click(R.id.butEditLifeBalance)
        waitFor { activity.supportFragmentManager.fragments.any { it is EditLifeBalanceDialog && it.view != null } }
        val editor = activity.supportFragmentManager.fragments.first { it is EditLifeBalanceDialog }.requireView()
        editor.findViewById<View>(R.id.btnMinusSphereLife).performClick()
        waitFor { editor.findViewById<RecyclerView>(R.id.recyclerLifeBalance).childCount == 6 }
        // Renames only the first row.
        editor.findViewById<RecyclerView>(R.id.recyclerLifeBalance).getChildAt(0).findViewById<EditText>(R.id.eTextEditSphere).setText("Work")
        editor.findViewById<View>(R.id.btnSaveSphereLife).performClick()

        waitFor { activity.spheres().childCount == 6 }
        // Only the renamed sphere changes its label.
        assertEquals(listOf("Work", "Sphere 2", "Sphere 3"), activity.wheel().take(3).map { it.label })
        // the spheres kept keep their values
        assertEquals(listOf(6, 4, 2, 8, 0, 0), io { dao.getAll() }.map { it.progress })
        // (6 + 4 + 2 + 8 + 0 + 0) / 6 = 3.33, shown as 3.3.
        assertEquals("3.3", activity.text(R.id.txtScoreLifeBalanceHome))
    }

    @Test
    fun spheresTakePartInSync() {
        // Creates the account with Firebase Auth and waits for the result off the main thread.
        io { App.auth.createUserWithEmailAndPassword("life.user@example.com", "secret1").await() }
        seed(6, 4, 2)
        // Half of the track is expected to give the first sphere a value of 5.
        openLifeTab(3).tapSlider(0, 0.5f)
        waitFor { io { dao.getAll() }.first().progress == 5 }
        sync()
        val remote = io { userReference!!.get().await() }
        // The first sphere's progress is read under FB_LIFECYCLE at index 0.
        assertEquals(5, (remote.child("$FB_LIFECYCLE/0/progress").value as Number).toInt())

        App.auth.signOut()
        // Local data is wiped, so the values checked below can only come back from the remote
        // copy.
        runBlocking { cleanAllData().join() }
        io { App.auth.signInWithEmailAndPassword("life.user@example.com", "secret1").await() }
        // A sync of the login type is expected to restore the stored spheres.
        sync(SYNC_KEY_LOGIN)
        assertEquals(listOf(5, 4, 2), io { dao.getAll() }.map { it.progress })
    }

    private fun sync(type: String? = null) {
        val manager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        // A null type requests a plain sync.
        val request = OneTimeWorkRequestBuilder<DataSyncWorker>().setInputData(workDataOf(SYNC_TYPE_KEY to type)).build()
        manager.enqueue(request)
        // isFinished is also true for failed or cancelled work, so only the assertions after sync
        // show that it worked.
        waitFor { manager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
    }

    @Test
    fun scoreIsTheAverageToOneDecimal() {
        assertEquals("0.0", LifeBalanceFragment.lifeBalanceScore(emptyList()))
        // 23 / 3 = 7.67, shown as 7.7, so the score is rounded rather than cut.
        assertEquals("7.7", LifeBalanceFragment.lifeBalanceScore(listOf(7, 8, 8).map { LifecycleItem(progress = it) }))
    }

    @Test
    fun editorKeepsTheCountBetweenSixAndAllDefaults() {
        // A bare FragmentActivity hosts the dialog, apart from MainActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var saved: List<LifecycleItem>? = null
        // The callback keeps the list that the dialog hands back on save.
        val dialog = EditLifeBalanceDialog(LIFEBALANCE_DEFAULT.take(7)) { saved = it }
        activity.showDialogFragment(dialog)
        // Runs the show transaction now, so the dialog's view exists.
        activity.supportFragmentManager.executePendingTransactions()
        val counter = dialog.requireView().findViewById<TextView>(R.id.textCounterSphereLife)
        // Starting from 7, three minus clicks stop at 6.
        repeat(3) { dialog.requireView().findViewById<View>(R.id.btnMinusSphereLife).performClick() }
        assertEquals("6", counter.text.toString())
        // Twelve plus clicks stop at the number of defaults.
        repeat(12) { dialog.requireView().findViewById<View>(R.id.btnPlusSphereLife).performClick() }
        assertEquals(LIFEBALANCE_DEFAULT.size.toString(), counter.text.toString())
        dialog.requireView().findViewById<View>(R.id.btnSaveSphereLife).performClick()
        // unrenamed spheres keep their default names (by resource)
        assertEquals(LIFEBALANCE_DEFAULT.map { it.nameRes }, saved!!.map { it.nameRes })
    }

    private fun shot(activity: MainActivity, path: String) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // absoluteFile gives even a bare file name a parent, so its folders can be made.
        File(path).absoluteFile.parentFile.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
