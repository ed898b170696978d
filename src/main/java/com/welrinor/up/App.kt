package com.welrinor.up

import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import com.welrinor.up.db.AppDatabase
import com.welrinor.up.util.PREFS

/**
 * The application: builds the database once at start.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        sharedPrefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        prefEditor = sharedPrefs.edit()
        db = Room.databaseBuilder(this, AppDatabase::class.java, "up_database").build()
    }

    companion object {
        lateinit var instance: App
        lateinit var db: AppDatabase
        lateinit var sharedPrefs: SharedPreferences
        lateinit var prefEditor: SharedPreferences.Editor
        val appState = AppState()
    }
}

/**
 * Subscription state the app reads; no purchase is known, so it starts inactive.
 */
class AppState {
    var activeSubscribe: Boolean = false
}
