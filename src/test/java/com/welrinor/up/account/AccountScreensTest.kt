package com.welrinor.up.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivityViewModel
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.fragment.SigninFragment
import com.welrinor.up.fragment.SignupFragment
import com.welrinor.up.online
import com.welrinor.up.util.StateAuth
import com.welrinor.up.util.showDialogFragment
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The sign-in chooser and the email sign-up and sign-in screens, hosted as MainActivity hosts them. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val vm = ViewModelProvider(activity)[MainActivityViewModel::class.java]

    @Before
    fun online() = online(activity) // the device is online, with an internet-capable network

    @After
    fun signOut() = App.auth.signOut()

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun <T : DialogFragment> show(dialog: T): T = dialog.also {
        activity.showDialogFragment(it)
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun DialogFragment.info() = requireView().findViewById<TextView>(R.id.txtInfoAuth).text.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newUserSignsUpThenSignsInAndAWrongPasswordIsRefused() {
        val auth = show(AuthDialog())
        auth.click(R.id.btnSignUpMail)
        activity.supportFragmentManager.executePendingTransactions()
        val signUp = activity.supportFragmentManager.findFragmentByTag("SignupFragment") as SignupFragment
        signUp.type(R.id.editTextMailSignUp, "new.user@example.com")
        signUp.type(R.id.editTextPasswordSignUp, "secret1")
        signUp.click(R.id.btnSignUp)
        waitFor { vm.authState.value == StateAuth.LOGIN_SUCCESS }
        assertEquals("new.user@example.com", App.auth.currentUser?.email)
        assertFalse(signUp.isAdded)

        App.auth.signOut()

        val signIn = show(SigninFragment())
        signIn.type(R.id.editTextLogin, "new.user@example.com")
        signIn.type(R.id.editTextLoginPassword, "wrong-pass")
        signIn.click(R.id.btnSignIn)
        waitFor { vm.authState.value == StateAuth.LOGIN_FAILED }
        assertEquals(activity.getString(R.string.FailTryAgain), signIn.info())
        assertNull(App.auth.currentUser)
        screenshot(signIn.requireView())

        signIn.type(R.id.editTextLoginPassword, "secret1")
        signIn.click(R.id.btnSignIn)
        waitFor { vm.authState.value == StateAuth.LOGIN_SUCCESS }
        assertEquals("new.user@example.com", App.auth.currentUser?.email)
    }

    @Test
    fun emptyOrShortFieldsAreRefusedBeforeAsking() {
        val signIn = show(SigninFragment())
        signIn.type(R.id.editTextLogin, "someone@example.com")
        signIn.click(R.id.btnSignIn)
        assertEquals(activity.getString(R.string.AddMissingInfo), signIn.info())
        signIn.dismissNow()
        val signUp = show(SignupFragment())
        signUp.type(R.id.editTextMailSignUp, "short@example.com")
        signUp.type(R.id.editTextPasswordSignUp, "12345")
        signUp.click(R.id.btnSignUp)
        assertEquals(activity.getString(R.string.MinSymbolsPass), signUp.info())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StateAuth.NO_AUTHORIZED, vm.authState.value)
    }

    private fun screenshot(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also(view::draw)
        File("target/screenshot-sign-in.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
