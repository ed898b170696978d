package com.welrinor.up.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.NetworkState
import com.google.firebase.database.FirebaseDatabase
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.api.ApiResult
import com.welrinor.up.backend.BackendServer
import com.welrinor.up.db.model.Task
import com.welrinor.up.fragment.AccountFragment
import com.welrinor.up.fragment.ProfileFragment
import com.welrinor.up.io
import com.welrinor.up.repository.ImageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The account screen as a signed-in user reaches it: MainActivity, Home, Profile, Account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    private lateinit var backend: BackendServer
    private val mail = "ann${System.nanoTime()}@example.com"

    @Before
    fun signedIn() {
        ApplicationProvider.getApplicationContext<App>()
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
        backend = BackendServer.start()
        // online: MainActivity's sync before a sign-out waits for a validated connection
        val cm = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        io { App.auth.createUserWithEmailAndPassword(mail, "secret1").await() }
    }

    @After
    fun stop() {
        App.auth.signOut()
        backend.stop()
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun MainActivity.fragment(cls: Class<*>) = supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) && it.view != null }
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun toasted(res: Int) = ShadowToast.getTextOfLatestToast() == ApplicationProvider.getApplicationContext<App>().getString(res)

    /** Home -> Profile -> Account, then block on the account screen. */
    private fun account(block: (MainActivity) -> Unit): Unit = ActivityScenario.launch(MainActivity::class.java).use {
        it.onActivity { activity -> activity.openAccount(); block(activity) }
        Unit
    }

    private fun MainActivity.openAccount() {
        waitFor { findViewById<View>(R.id.cardProfileHome) != null }
        click(R.id.cardProfileHome)
        waitFor { fragment(ProfileFragment::class.java) != null && findViewById<View>(R.id.butEditAccount).isShown }
        click(R.id.butEditAccount)
        waitFor { fragment(AccountFragment::class.java) != null }
    }

    /** The image view shows the red test photo (not the grey placeholder). */
    private fun MainActivity.showsPhoto(id: Int) = (findViewById<ImageView>(id)?.drawable as? BitmapDrawable)?.bitmap
        ?.let { val pixel = it.getPixel(it.width / 2, it.height / 2); Color.red(pixel) > 200 && Color.green(pixel) < 80 } == true

    private fun MainActivity.dialog(button: Int, tag: String): View {
        click(button)
        waitFor { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun View.info(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun savesNameAndEmailAndRefusesAnEmptyNameOrATakenEmail() = account { activity ->
        io { App.auth.createUserWithEmailAndPassword("taken@example.com", "secret1").await() }
        io { App.auth.signInWithEmailAndPassword(mail, "secret1").await() }
        val screen = activity.fragment(AccountFragment::class.java)!!.requireView()
        screen.type(R.id.eTextNameUser, " ")
        activity.click(R.id.btnSaveUser)
        assertTrue(toasted(R.string.PleaseEnterName))
        assertNull(App.auth.currentUser?.displayName)

        screen.type(R.id.eTextNameUser, "Ann")
        screen.type(R.id.e_text_email_user, "taken@example.com")
        activity.click(R.id.btnSaveUser)
        waitFor { toasted(R.string.errorChangingEmail) }
        assertEquals(mail, App.auth.currentUser?.email)

        screen.type(R.id.e_text_email_user, "ann.new@example.com")
        activity.click(R.id.btnSaveUser)
        waitFor { toasted(R.string.SuccessSaved) }
        assertEquals("Ann", App.auth.currentUser?.displayName)
        assertEquals("ann.new@example.com", App.auth.currentUser?.email)
        screenshot(activity)

        activity.click(R.id.btnBackAccount)
        waitFor { activity.findViewById<TextView>(R.id.textViewNameUserProfile)?.text == "Ann" }
        App.auth.signOut()
        assertTrue(io { runCatching { App.auth.signInWithEmailAndPassword("ann.new@example.com", "secret1").await() } }.isSuccess)
    }

    @Test
    fun pickedPhotoIsUploadedThenRemoved() = account { activity ->
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity.contentResolver).registerInputStream(picked, png.inputStream())
        activity.click(R.id.btnAddUserPhoto)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { App.auth.currentUser?.photoUrl != null }
        val url = App.auth.currentUser!!.photoUrl.toString()
        assertTrue(url, url.startsWith(backend.baseUrl + "images/profiles/"))
        // stored as the JPEG the app made of it
        assertEquals(0xFF.toByte(), io { URL(url).readBytes() }[0])
        waitFor { activity.showsPhoto(R.id.imgUserProfile) && activity.findViewById<View>(R.id.btnRemoveUserPhoto).isShown }
        // Profile and Home show it too
        activity.click(R.id.btnBackAccount)
        waitFor { activity.showsPhoto(R.id.userPhotoProfile) }
        activity.click(R.id.btnBackProfile)
        waitFor { activity.showsPhoto(R.id.photoUserHome) }

        activity.openAccount()
        waitFor { activity.findViewById<View>(R.id.btnRemoveUserPhoto).isShown }

        activity.click(R.id.btnRemoveUserPhoto)
        waitFor { App.auth.currentUser?.photoUrl == null }
        assertThrows(FileNotFoundException::class.java) { io { URL(url).readBytes() } }
        assertFalse(activity.findViewById<View>(R.id.btnRemoveUserPhoto).isShown)
    }

    @Test
    fun passwordChangeRefusesWrongCurrentMismatchAndShortThenChanges() = account { activity ->
        val dialog = activity.dialog(R.id.btnChangePassword, "NewPasswordDialog")
        fun attempt(current: String, new: String, repeat: String) {
            dialog.type(R.id.e_text_current_password, current)
            dialog.type(R.id.e_text_new_password, new)
            dialog.type(R.id.e_text_new_repeat_password, repeat)
            dialog.findViewById<View>(R.id.btnSaveNewPassword).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val info = { dialog.info(R.id.textInfoNewPassword) }
        attempt("secret1", "abc", "abc")
        assertEquals(activity.getString(R.string.MinSymbolsPass), info())
        attempt("secret1", "better1", "better2")
        assertEquals(activity.getString(R.string.PassMustBeSame), info())
        attempt("wrong-pass", "better1", "better1")
        assertEquals(activity.getString(R.string.WrongPass), info())

        attempt("secret1", "better1", "better1")
        waitFor { toasted(R.string.PassWasChange) }
        App.auth.signOut()
        assertTrue(io { runCatching { App.auth.signInWithEmailAndPassword(mail, "secret1").await() } }.isFailure)
        assertTrue(io { runCatching { App.auth.signInWithEmailAndPassword(mail, "better1").await() } }.isSuccess)
    }

    @Test
    fun deleteAccountNeedsThePasswordThenRemovesItsDataAndSignsOut() = account { activity ->
        val uid = App.auth.currentUser!!.uid
        val remote = FirebaseDatabase.getInstance().reference.child(uid)
        io { remote.child("tasks/0/name").setValue("Buy milk").await() }
        io { App.db.taskDao().insert(Task(name = "Buy milk")) }
        val goalImage = io { (ImageRepository().uploadGoalImage(uid, "1", byteArrayOf(1), null) as ApiResult.Success).data }
        val dialog = activity.dialog(R.id.btnDeleteAccount, "PasswordConfirmDialog")
        dialog.type(R.id.eTextConfirmPassword, "wrong-pass")
        dialog.findViewById<View>(R.id.btnConfirmPassword).performClick()
        waitFor { dialog.info(R.id.txtInfoConfirmPassword) == activity.getString(R.string.WrongPass) }
        assertTrue(io { remote.get().await() }.exists())

        dialog.type(R.id.eTextConfirmPassword, "secret1")
        dialog.findViewById<View>(R.id.btnConfirmPassword).performClick()
        waitFor { toasted(R.string.SuccessLoggedOut) }
        assertNull(App.auth.currentUser)
        assertFalse(io { remote.get().await() }.exists())
        assertThrows(FileNotFoundException::class.java) { io { URL(goalImage).readBytes() } }
        assertTrue(io { App.db.taskDao().getAll() }.isEmpty())
        assertTrue(io { runCatching { App.auth.signInWithEmailAndPassword(mail, "secret1").await() } }.isFailure)
    }

    @Test
    fun signOutRunsMainActivitysLogout() = account { activity ->
        io { App.db.taskDao().insert(Task(name = "Pay rent")) }
        activity.click(R.id.btnSignOutAccount)
        // WorkManager outlives each test's application in this process, so its network tracker may
        // watch an earlier test's connectivity: it is told of this test's validated network
        val network = WorkManagerImpl.getInstance(activity).trackers.networkStateTracker
        waitFor { network.state = NetworkState(true, true, false, true); toasted(R.string.SuccessLoggedOut) }
        assertNull(App.auth.currentUser)
        assertTrue(io { App.db.taskDao().getAll() }.isEmpty())
    }

    private fun screenshot(activity: MainActivity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/account.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
