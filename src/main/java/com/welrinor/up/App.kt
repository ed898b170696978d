package com.welrinor.up

import android.app.Application
import androidx.room.Room
import com.welrinor.up.db.AppDatabase

/**
 * The application: builds the database once at start.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        db = Room.databaseBuilder(this, AppDatabase::class.java, "up_database").build()
    }

    companion object {
        lateinit var instance: App
        lateinit var db: AppDatabase
        val appState = AppState()
    }
}

/**
 * Subscription state the app reads; no purchase is known, so it starts inactive.
 */
class AppState {
    var activeSubscribe: Boolean = false
}
