/*
 * Hosts the app's single-activity shell: a bottom navigation bar with one fragment stack per tab,
 * startup routing to onboarding, PIN or home, and cloud data sync. Sync runs as WorkManager jobs
 * enqueued by syncData, whose progress feeds the view model's sync state. Observers of that state
 * and of auth state decide when to sync, sign out, wipe local data and refresh the UI. Incoming
 * intents go to the RuStore pay client, deep links and a "target_page" extra route to tabs, and
 * pendingTabArgs carries a tab's arguments across the bar's selection callback. onCreate applies
 * the theme before inflating, and registers the bar and the tab stacks before startInitialScreen
 * may show a tab.
 */
package com.welrinor.up.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.custom.TabNav
import com.welrinor.up.custom.bottomNavigation.api.setup
import com.welrinor.up.databinding.ActivityMainBinding
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.fragment.BaseFragment
import com.welrinor.up.fragment.OnboardingFragment
import com.welrinor.up.fragment.PinCodeFragment
import com.welrinor.up.helper.syncReminders
import com.welrinor.up.util.DEFAULT_ITEMS_BOTTOM_MENU
import com.welrinor.up.util.GoalDto
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.StateAuth
import com.welrinor.up.util.StateSync
import com.welrinor.up.util.SyncNotifier
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.cleanAllData
import com.welrinor.up.util.getMenuItemIdByTab
import com.welrinor.up.util.getMenuItemResIconByTab
import com.welrinor.up.util.getMenuItemResTextByTab
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.isSystemDarkMode
import com.welrinor.up.util.listItemsMenu
import com.welrinor.up.util.openWebsiteUP
import com.welrinor.up.util.removeAllNotifies
import com.welrinor.up.util.savedThemeMode
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showTab
import com.welrinor.up.util.toast
import com.welrinor.up.util.updateAllWidgets
import com.welrinor.up.util.updateUI
import com.welrinor.up.util.userReference
import com.welrinor.up.worker.DataSyncWorker
import com.welrinor.up.worker.SubscriptionWorker
import java.time.LocalDate
import java.time.LocalTime
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import ru.rustore.sdk.pay.RuStorePayClient
import ru.rustore.sdk.pay.model.SdkTheme

/**
 * Covers the pre-Tiramisu getParcelableExtra overload and the statusBarColor setter used below.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    lateinit var mainBottomBar: BottomNavigationView
    /**
     * Set by openTargetFragment just before it changes the bar's selection, then read and cleared
     * by the selection listener, so these arguments reach only the next tab shown.
     */
    private var pendingTabArgs: Bundle? = null
    private val viewModelMain: MainActivityViewModel by viewModels()
    /**
     * Lazy, so the pay client singleton is fetched only when an intent is first processed.
     */
    private val intentInteractor by lazy { RuStorePayClient.getInstance().intentInteractor }

    /**
     * The outcome arrives through the authState observer in onCreate, not as a return value.
     */
    fun googleAuthWithFirebase() {
        this.viewModelMain.firebaseAuthWithGoogle(this)
    }

    /**
     * Queues a sync as the activity leaves the foreground, but only for a signed-in, subscribed
     * user with auto sync on and a connection; WorkManager runs it after the activity stops.
     */
    override fun onStop() {
        if (App.autoSyncData &&
            App.auth.currentUser != null &&
            hasInternet(this) &&
            App.appState.activeSubscribe
        ) {
            syncData()
        }
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent, such as in navigateHome, see this
        // one and not the launch intent.
        setIntent(intent)

        // Here the pay SDK theme follows the system dark mode, while onCreate always passes LIGHT.
        val theme = if (isSystemDarkMode(this)) SdkTheme.DARK else SdkTheme.LIGHT

        // Pay SDK exceptions are printed and swallowed so deep-link and target-page handling still
        // run.
        try {
            intentInteractor.proceedIntent(intent, theme)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        intent.data?.let { handleDeepLink(it) }
        handleTargetIntent(intent)
    }

    private fun handleTargetIntent(intent: Intent) {
        intent.getStringExtra("target_page")?.let {
            openTargetFragment(it, intent)
        }
    }

    /**
     * A tag in the bottom menu is opened by selecting its bar item, so the highlighted item
     * matches the shown tab; any other tag goes straight to showTab. A menu tag unknown to TabNav
     * shows nothing.
     */
    private fun openTargetFragment(tag: String, intent: Intent) {
        val tabs = listItemsMenu
        val args = buildFragmentArgs(tag, intent)

        if (tabs.contains(tag)) {
            val navItem = TabNav.fromTag(tag) ?: return
            // The item already selected gets no selection callback, so its tab is shown here
            if (mainBottomBar.selectedItemId == navItem.menuId) return showTab(this, tag, args)
            pendingTabArgs = args
            mainBottomBar.selectedItemId = navItem.menuId
        } else {
            showTab(this, tag, args)
        }
    }

    /**
     * Returns null when the needed extra is absent; -1 stands for a missing id. For example
     * "tab_tasks" with id_object 42 gives a bundle of extra_task_id = 42, while id_object -1 gives
     * null.
     */
    private fun buildFragmentArgs(tag: String, intent: Intent) = when (tag) {
        "tab_tasks" -> intent.getLongExtra("id_object", -1L).takeIf { it != -1L }?.let {
            bundleOf("extra_task_id" to it)
        }

        "tab_goals" -> (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_goal", GoalDto::class.java)
        } else {
            intent.getParcelableExtra<GoalDto>("extra_goal")
        })?.let {
            bundleOf("extra_goal" to it)
        }

        "tab_habits" -> intent.getLongExtra("id_object", -1L).takeIf { it != -1L }?.let {
            bundleOf("extra_habit_id" to it)
        }

        else -> null
    }

    /**
     * Only the "/pro" path acts; any other or null path is ignored.
     */
    private fun handleDeepLink(deepLink: Uri) {
        val path = deepLink.path

        when (path) {
            "/pro" -> openWebsiteUP(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on creation.
        BillingRepository.refreshSubscriptionStatus()
    }

    /** The saved night mode (Settings' theme), set before the base context so it applies from the start. */
    override fun attachBaseContext(newBase: Context) {
        delegate.localNightMode = savedThemeMode
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        installSplashScreen()
        // Null instead of the saved state means the fragment manager restores no fragments after
        // recreation.
        super.onCreate(null)
        // Must precede inflation so the views take the chosen color theme's attributes.
        setStyleApp()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mainBottomBar = findViewById(R.id.mainBottomBar)
        // No fragments are restored, so neither is the bar's selection: it follows the tab shown.
        mainBottomBar.isSaveEnabled = false

        // The pay intent is processed only on a fresh start, so a recreation does not replay it.
        if (savedInstanceState == null) {
            try {
                intentInteractor.proceedIntent(intent, SdkTheme.LIGHT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        intent.data?.let { handleDeepLink(it) }

        // Fall back to the default menu when the saved one is invalid
        val items = listItemsMenu.toMutableList()
        // For example a saved list of two tabs, or of four without "tab_home", is replaced by the
        // defaults, which are also written back to preferences.
        if (items.size !in 3..5 || !items.contains("tab_home")) {
            items.clear()
            items.addAll(DEFAULT_ITEMS_BOTTOM_MENU)
            App.prefEditor.putString("bottom_menu_items", items.joinToString(",")).apply()
        }

        mainBottomBar.setup {
            sections {
                items.forEach { path ->
                    section {
                        title(getString(path.getMenuItemResTextByTab()))
                        iconRes(path.getMenuItemResIconByTab())
                        id(path.getMenuItemIdByTab())
                    }
                }
            }

            onItemClicked { /* Unused */ }
        }

        // Set before the selection listener is attached, so this shows no tab; startInitialScreen
        // decides the first screen.
        mainBottomBar.selectedItemId = MAIN_TAB.getMenuItemIdByTab()

        // Only menu ids known to TabNav show a tab; returning true keeps the item selected.
        mainBottomBar.setOnItemSelectedListener { menuItem ->
            val navItem = TabNav.fromMenuId(menuItem.itemId)
            if (navItem != null) {
                val args = pendingTabArgs
                pendingTabArgs = null
                showTab(this, navItem.tag, args)
            }
            true
        }

        mainBottomBar.setOnItemReselectedListener { /* Unused */ }

        // Every creation registers one empty stack per tab tag.
        App.stacksFragments.put("tab_home", Stack<BaseFragment>())
        App.stacksFragments.put("tab_tasks", Stack<BaseFragment>())
        App.stacksFragments.put("tab_goals", Stack<BaseFragment>())
        App.stacksFragments.put("tab_pomodoro", Stack<BaseFragment>())
        App.stacksFragments.put("tab_habits", Stack<BaseFragment>())
        App.stacksFragments.put("tab_life", Stack<BaseFragment>())
        App.stacksFragments.put("tab_profile", Stack<BaseFragment>())

        // Auth changes reach viewModelMain.authListener, which drives the authState observed
        // below.
        App.auth.addAuthStateListener(viewModelMain.authListener)

        this.viewModelMain.setProgressDayTime(getString(R.string.leftTimeEndDay))
        this.viewModelMain.leftTimeDayString.observe(this) { progress ->
            updateDayTimeProgress(progress)
        }

        // Daily subscription check, first run an hour later. KEEP leaves an existing
        // "subscription_sync" schedule untouched, so launching again does not restart the period.
        val request = PeriodicWorkRequestBuilder<SubscriptionWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.HOURS)
            .build()

        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork(
                "subscription_sync",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )

        startInitialScreen(this@MainActivity)
        viewModelMain.migrateFirebaseImagesToS3()

        // Registered disabled, so the system's default back handling applies until this callback
        // is enabled.
        onBackPressedDispatcher.addCallback(this, false) {
            backPressed(this@MainActivity, mainBottomBar)
        }

        // On each subscription change free users lose paid preferences; when active, data is
        // marked unsynced, which the syncState observer may turn into a sync.
        App.appState.observeActiveSubscribe(this) { isActiveSubscribe ->
            checkPayFunction()

            if (isActiveSubscribe) this.viewModelMain.dataNoSynced()
        }

        this.viewModelMain.authState.observe(this) { authState ->
            when (authState) {
                StateAuth.LOGIN -> toast(this, R.string.PleaseWait)

                StateAuth.LOGIN_SUCCESS -> {
                    toast(this, R.string.SuccessSignedIn)

                    // With a user and a connection, local data is wiped first if the cloud holds
                    // "table_state", then a sync tagged "sync_login" runs so its completion
                    // refreshes the UI; otherwise the UI refreshes at once.
                    if (App.auth.currentUser != null && hasInternet(this)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val cloudDataRef = userReference?.child("table_state") ?: return@launch
                            val cloudDataSnapshot = cloudDataRef.get()?.await() ?: return@launch
                            // A null value means there is no cloud data, and local data is kept.
                            val cloudData = cloudDataSnapshot.value as Map<*, *>?

                            if (cloudData != null) cleanAllData().join()

                            // syncData observes LiveData bound to the activity, so it is called on
                            // the main thread.
                            withContext(Dispatchers.Main) {
                                syncData(
                                    workDataOf(
                                        "sync_type_key" to "sync_login"
                                    )
                                )
                            }
                        }
                    } else {
                        updateUI(this)
                    }
                }

                StateAuth.LOGIN_FAILED -> toast(this, R.string.FailTryAgain)
                // Logout syncs first; signing out waits for the COMPLETED branch below.
                StateAuth.LOGOUT -> {
                    toast(this, R.string.PleaseWait)
                    syncData()
                }

                StateAuth.LOGOUT_COMPLETED -> {
                    // Order matters: notifications are removed and data wiped (joined) before UI
                    // and widgets refresh on the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        removeAllNotifies(this@MainActivity)

                        cleanAllData().join()

                        withContext(Dispatchers.Main) {
                            toast(this@MainActivity, R.string.SuccessLoggedOut)
                            updateUI(this@MainActivity)
                            updateAllWidgets(this@MainActivity)
                        }
                    }
                }
                else -> {}
            }
        }

        this.viewModelMain.syncState.observe(this) { syncState ->
            when (syncState) {
                StateSync.NO_SYNCED -> {
                    println("State sync: NO_SYNCED")

                    // Either a sync starts or the state is marked synced directly, so NO_SYNCED
                    // never stays pending.
                    if (App.auth.currentUser != null &&
                        hasInternet(this) &&
                        App.autoSyncData &&
                        App.appState.activeSubscribe
                    ) {
                        syncData()
                    } else this.viewModelMain.dataSynced()
                }

                StateSync.START -> {
                    println("State sync: START")
                    showProgress(true)
                }

                StateSync.COMPLETED -> {
                    println("State sync: COMPLETED")
                    showProgress(false)

                    // Signs out only once the sync started by the LOGOUT branch has finished, then
                    // tells the view model the logout is done.
                    if (this.viewModelMain.authState.value == StateAuth.LOGOUT) {
                        App.auth.signOut()
                        this.viewModelMain.completedLogOut()
                    } else {
                        this.viewModelMain.dataSynced()
                    }
                }

                StateSync.SYNCED -> {
                    println("State sync: SYNCED")
                    // Each time data is synced, expired notifications are deleted and all widgets
                    // redrawn.
                    cleanExpiredNotifications()
                    updateAllWidgets(this)
                }

                else -> {}
            }
        }

        // Each trigger syncs reminders on IO; collection runs only while the activity is at least
        // STARTED and restarts on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SyncNotifier.trigger.collect {
                    withContext(Dispatchers.IO) {
                        syncReminders(this@MainActivity)
                    }
                }
            }
        }

        // The widget's buy-pro action is handled only after onboarding. When the extras lack a
        // widget id, finish() is called before the paywall is shown.
        if (App.sharedPrefs.getBoolean("preview_not_showed", false)) {
            if (this.intent.action == "com.welrinor.up.widget.buy_pro") {
                val bundle = this.intent.extras
                val appWidgetId = bundle?.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )

                if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish()

                showDialogFragment(this, PaywallDialogFragment())
            }
        }
    }

    /**
     * Each call enqueues a new one-time sync that waits for a network connection. RUNNING reports
     * the start; any finished state, success, failure or cancellation, reports completion. The
     * default empty Data carries no sync type.
     */
    fun syncData(workData: Data = workDataOf()) {
        val workManager = WorkManager.getInstance(applicationContext)

        val workRequest = OneTimeWorkRequestBuilder<DataSyncWorker>()
            .setInputData(workData)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        workManager.enqueue(workRequest)

        workManager.getWorkInfoByIdLiveData(workRequest.id).observe(this) { info ->
            if (info?.state?.isFinished == true) {
                // Read from the output data, so the UI refresh after login depends on the worker
                // writing "sync_type_key" into its output.
                val syncType = info.outputData.getString("sync_type_key")
                this.viewModelMain.dataSyncCompleted()
                if (syncType == "sync_login") updateUI(this)
            } else if (info?.state == WorkInfo.State.RUNNING) {
                this.viewModelMain.dataSyncStarted()
            }
        }
    }

    private fun updateDayTimeProgress(progress: String) {
        this.binding.textProgressDay.setText(progress)
        // Seconds elapsed since midnight; divided by 60 they give minutes elapsed, e.g. 13:30 is
        // 48600 s, giving 810, out of 1440 if the bar max is a day.
        val secondsSinceMidnight = LocalTime.now().toSecondOfDay()
        this.binding.pBarProgressDay.setProgress(secondsSinceMidnight / 60)
    }

    fun navigateHome(isShowAboutSubscription: Boolean) {
        // Shows the main tab, then applies the current intent's "target_page", so a target given
        // at launch is still opened after onboarding or the PIN screen.
        showTab(this, MAIN_TAB)
        handleTargetIntent(intent)

        if (isShowAboutSubscription) {
            showDialogFragment(this, PaywallDialogFragment())
        }
    }

    private fun showProgress(show: Boolean) {
        binding.progressSync.isVisible = show
    }

    private fun cleanExpiredNotifications(): Job {
        // Fire-and-forget on IO; which notifications count as expired against today's date and
        // time is decided by deleteAllExpired.
        return CoroutineScope(Dispatchers.IO).launch {
            val notificationDao = App.db.notificationDao()
            val currentDate = LocalDate.now()
            val currentTime = LocalTime.now()
            notificationDao.deleteAllExpired(currentDate, currentTime)
        }
    }

    private fun setStyleApp() {
        // Indices 0 to 7 pick a style and any other value falls back to classic; force true
        // overrides attributes already set. The status bar then takes the style's
        // backgroundStyleColor.
        val currentTheme = App.sharedPrefs.getInt("color_theme", 0)
        val theme = when (currentTheme) {
            0 -> R.style.styleAppClassic
            1 -> R.style.styleAppYellow
            2 -> R.style.styleAppAzure
            3 -> R.style.styleAppSunset
            4 -> R.style.styleAppSkyBlue
            5 -> R.style.styleAppEmerald
            6 -> R.style.styleAppHaze
            7 -> R.style.styleAppSoftCrepe
            else -> R.style.styleAppClassic
        }
        this.theme.applyStyle(theme, true)

        val typedValue = TypedValue()
        this.theme.resolveAttribute(R.attr.backgroundStyleColor, typedValue, true)
        @Suppress("DEPRECATION") window.statusBarColor = typedValue.data
    }

    private fun checkPayFunction() {
        // Free users lose the start-up PIN and welcome text index, and themes 5 to 7 are reset, so
        // setStyleApp falls back to index 0, classic, on the next creation.
        if (!App.appState.activeSubscribe) {
            App.prefEditor.remove("pin_code_start_app").apply()
            App.prefEditor.remove("welcome_text_index").apply()

            val currentTheme = App.sharedPrefs.getInt("color_theme", 0)
            if (currentTheme == 5 || currentTheme == 6 || currentTheme == 7) {
                App.prefEditor.remove("color_theme").apply()
            }
        }
    }

    fun startInitialScreen(activity: AppCompatActivity) {
        // Onboarding comes first until "preview_not_showed" is set, then a PIN screen if one is
        // saved, otherwise home directly. commitAllowingStateLoss avoids an exception when state
        // was already saved.
        val fragment: BaseFragment? = if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
            OnboardingFragment()
        } else {
            val pinCode = App.sharedPrefs.getString("pin_code_start_app", "")
            if (!pinCode.isNullOrEmpty()) {
                PinCodeFragment { onPinCodeSuccess(activity, it) }
            } else {
                null
            }
        }

        if (fragment != null) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.mainFragmentLayout, fragment)
                .commitAllowingStateLoss()
        } else {
            navigateHome(false)
        }
    }

    fun onPinCodeSuccess(activity: AppCompatActivity, isShowAboutSubscription: Boolean) {
        // Removes the PIN fragment and pops the whole back stack before showing home, passing on
        // whether the paywall should open.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentLayout)
        if (fragment != null) {
            activity.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        navigateHome(isShowAboutSubscription)
    }
}
