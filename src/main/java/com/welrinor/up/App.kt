package com.welrinor.up

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.work.Configuration
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.db.AppDatabase
import com.welrinor.up.fragment.BaseFragment
import com.welrinor.up.util.DailyNotificationManager
import com.welrinor.up.util.PREFS
import com.welrinor.up.util.PREF_FLAG_AUTO_SYNC_DATA
import com.welrinor.up.util.createBaseNotificationChannels
import java.util.Stack

/**
 * The application: builds the database and preferences once at start, and starts what runs for the
 * whole process (billing and the subscription status, the notification channels).
 */
class App : Application(), Configuration.Provider {
    /** WorkManager starts on first use with the default setup (no startup provider runs here). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        sharedPrefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        prefEditor = sharedPrefs.edit()
        db = Room.databaseBuilder(this, AppDatabase::class.java, "up_database").build()
        auth = FirebaseAuth.getInstance()
        fbAnalytics = FirebaseAnalytics.getInstance(this)
        createBaseNotificationChannels()
        BillingRepository.init()
        DailyNotificationManager.scheduleMorning(this)
        DailyNotificationManager.scheduleEvening(this)
    }

    companion object {
        lateinit var instance: App
        lateinit var db: AppDatabase
        lateinit var sharedPrefs: SharedPreferences
        lateinit var prefEditor: SharedPreferences.Editor
        lateinit var auth: FirebaseAuth
        lateinit var fbAnalytics: FirebaseAnalytics
        lateinit var billingClient: BillingClient
        lateinit var purchasesUpdatedListener: PurchasesUpdatedListener
        val appState = AppState()
        val stacksFragments = HashMap<String, Stack<BaseFragment>>()
        val autoSyncData: Boolean
            get() = sharedPrefs.getBoolean(PREF_FLAG_AUTO_SYNC_DATA, true)
    }
}

/**
 * Subscription state the app reads; nothing is known at start, so it starts inactive. Screens observe
 * it to redraw when the status check changes it.
 */
class AppState {
    /** Free until the status check says otherwise; observers get the current value at once. */
    private val activeSubscribeLive = MutableLiveData(false)

    @Volatile
    var activeSubscribe: Boolean = false
        set(value) {
            field = value
            activeSubscribeLive.postValue(value)
        }

    fun observeActiveSubscribe(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        activeSubscribeLive.observe(owner) { callback(it) }
    }
}
