/*
 * Keeps the life balance items in sync with the database and tells the view when they change. init
 * seeds the defaults on IO, then switches to the main thread to observe the DAO's LiveData. Each
 * emission replaces the contents of items and calls notifyChangedLifecycle. Writes from
 * updateTable and updateProgress reach items only through that observation.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.welrinor.up.App
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.util.LIFEBALANCE_DEFAULT
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.view.LifecycleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LifeBalancePresenter(
    private val view: LifecycleView, private val lifecycleOwner: LifecycleOwner
) : CoroutineScope {

    val items: MutableList<LifecycleItem> by lazy { mutableListOf() }
    private lateinit var liveData: LiveData<List<LifecycleItem>>
    private val observer = SyncObserverDecorator<LifecycleItem>(App.db.lifecycleDao()) {
        onReceiveData(it)
    }

    /**
     * Every launch in this class runs on the IO dispatcher unless it switches context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    fun init() = launch {
        // Seed the default entries when the table is empty
        if (App.db.lifecycleDao().getAll().isEmpty()) {
            // Inserts entries 0 through 7 of LIFEBALANCE_DEFAULT, so that list needs at least
            // eight items.
            for (i in 1..8) {
                App.db.lifecycleDao().insert(LIFEBALANCE_DEFAULT[i - 1])
            }
        }

        // LiveData.observe must be called on the main thread.
        withContext(Dispatchers.Main) {
            initLiveData()
        }
    }

    internal fun initLiveData() {
        liveData = App.db.lifecycleDao().getAllLiveData()
        liveData.observe(lifecycleOwner, observer)
    }


    private fun onReceiveData(data: List<LifecycleItem>?) {
        if (data == null) return
        // Refills the same list instance, so any code holding items sees the new rows.
        items.apply {
            clear()
            addAll(data)
        }
        view.notifyChangedLifecycle()
    }

    fun updateTable(data: List<LifecycleItem>) = launch {
        App.db.lifecycleDao().deleteAll()
        App.db.lifecycleDao().insertItems(data)
    }

    fun updateProgress(item: LifecycleItem, progress: Int?) = launch {
        if (progress == null) return@launch
        App.db.lifecycleDao().updateProgress(item.id, progress)
    }

}
