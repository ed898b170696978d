package com.welrinor.up.account

import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivityViewModel
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.RestorePasswordDialog
import com.welrinor.up.io
import com.welrinor.up.online
import com.welrinor.up.util.FB_GOALS
import com.welrinor.up.util.FB_TABLE_STATE
import com.welrinor.up.util.FB_TASKS
import com.welrinor.up.util.PREF_DATE_TIME_LAST_SYNC_DATE
import com.welrinor.up.util.SYNC_KEY_LOGIN
import com.welrinor.up.util.SYNC_TYPE_KEY
import com.welrinor.up.util.StateSync
import com.welrinor.up.util.cleanAllData
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.userReference
import com.welrinor.up.worker.DataSyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

/** Cloud sync through DataSyncWorker as MainActivity enqueues it, password reset and Google sign-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSyncTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun signOut() = App.auth.signOut()

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun sync(type: String? = null): WorkInfo {
        val manager = WorkManager.getInstance(activity)
        val request = OneTimeWorkRequestBuilder<DataSyncWorker>().setInputData(workDataOf(SYNC_TYPE_KEY to type)).build()
        manager.enqueue(request)
        var info: WorkInfo? = null
        waitFor { info = manager.getWorkInfoById(request.id).get(); info?.state?.isFinished == true }
        return info!!
    }

    @Test
    fun taskSyncedUpComesBackAfterLogoutAndNewLogin() {
        io { App.auth.createUserWithEmailAndPassword("sync.user@example.com", "secret1").await() }
        val id = io { App.db.taskDao().insert(Task(name = "Buy milk")) }
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        val remote = io { userReference!!.get().await() }
        assertEquals("Buy milk", remote.child("$FB_TASKS/0/name").value)
        assertTrue((remote.child("$FB_TABLE_STATE/$FB_TASKS").value as Long) > 0)

        // logout as MainActivity runs it after the push: sign out, local data cleaned
        App.auth.signOut()
        runBlocking { cleanAllData().join() }
        assertTrue(io { App.db.taskDao().getAll() }.isEmpty())

        io { App.auth.signInWithEmailAndPassword("sync.user@example.com", "secret1").await() }
        val login = sync(SYNC_KEY_LOGIN)
        assertEquals(SYNC_KEY_LOGIN, login.outputData.getString(SYNC_TYPE_KEY))
        assertEquals("Buy milk", io { App.db.taskDao().getById(id) }?.name)
        assertNotNull(App.sharedPrefs.getString(PREF_DATE_TIME_LAST_SYNC_DATE, null))
    }

    @Test
    fun newerSideWinsPerTable() {
        io { App.auth.createUserWithEmailAndPassword("two.sides@example.com", "secret1").await() }
        val user = userReference!!
        io { user.updateChildren(mapOf(FB_TASKS to listOf(mapOf("id" to 7, "name" to "From cloud")),
            "$FB_TABLE_STATE/$FB_TASKS" to 5)).await() }
        io { App.db.taskDao().insert(Task(name = "Older local")) }
        io { App.db.goalDao().insert(Goal(name = "Run a marathon")) }
        sync()
        // tasks: the cloud's version 5 beats local 1; goals: only local has them
        assertEquals(listOf("From cloud"), io { App.db.taskDao().getAll() }.map { it.name })
        assertEquals(5, io { App.db.tableStateDao().getByTableName(FB_TASKS) }?.version)
        val remote = io { user.get().await() }
        assertEquals("From cloud", remote.child("$FB_TASKS/0/name").value)
        assertEquals("Run a marathon", remote.child("$FB_GOALS/0/name").value)
    }

    @Test
    fun restoreMailGoesOnlyToAKnownAddress() {
        online(activity)
        io { App.auth.createUserWithEmailAndPassword("known@example.com", "secret1").await() }
        val restore = RestorePasswordDialog()
        activity.showDialogFragment(restore)
        activity.supportFragmentManager.executePendingTransactions()
        val info = restore.requireView().findViewById<TextView>(R.id.title_info_restore_password)
        val mail = restore.requireView().findViewById<EditText>(R.id.editTextMailRestorePassword)
        val send = restore.requireView().findViewById<TextView>(R.id.btnRestorePassword)
        send.performClick()
        assertEquals(activity.getString(R.string.PleaseEnterEmail), info.text.toString())
        mail.setText("nobody@example.com")
        send.performClick()
        waitFor { info.text.toString() == activity.getString(R.string.FailTryAgain) }
        mail.setText("known@example.com")
        send.performClick()
        waitFor { !restore.isAdded }
        assertEquals(activity.getString(R.string.LetterRestoreSend), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignInWithoutACredentialProviderEndsInItsFailurePath() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val vm = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        vm.firebaseAuthWithGoogle(activity)
        waitFor { vm.syncState.value == StateSync.COMPLETED }
        assertEquals(activity.getString(R.string.noAuthorizedGoogleAccounts), ShadowToast.getTextOfLatestToast())
        assertNull(App.auth.currentUser)
    }
}
