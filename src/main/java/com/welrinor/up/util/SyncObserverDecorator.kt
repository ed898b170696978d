package com.welrinor.up.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.welrinor.up.db.dao.CrudDao

/**
 * Passes a DAO's LiveData lists to onData, except while stopped: a presenter stops it while it
 * writes a batch of rows back, so the half-written states are not shown, and on run the last list
 * that arrived meanwhile is passed on (on the main thread).
 */
class SyncObserverDecorator<T>(
    dao: CrudDao<out T?>,
    private val onData: (List<T>?) -> Unit
) : Observer<List<T>> {
    private var running = true
    private var pending: List<T>? = null
    private var hasPending = false

    @Synchronized
    override fun onChanged(value: List<T>) {
        if (running) onData(value) else { pending = value; hasPending = true }
    }

    @Synchronized
    fun stop() {
        running = false
    }

    @Synchronized
    fun run() {
        running = true
        if (hasPending) {
            val data = pending
            hasPending = false
            pending = null
            Handler(Looper.getMainLooper()).post { onData(data) }
        }
    }
}
