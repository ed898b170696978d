/*
 * Mirrors the category table in an in-memory list and sends edits to the DAOs. init must run
 * first, because reloadData and data delivery both need the live query it sets up. Each emission
 * passes through the observer wrapper to onReceiveData, which swaps the list under a mutex on IO
 * and then notifies the view on Main. Edits are written on IO and return through the live query,
 * while moveCategory reorders the list locally and updateSortOrders saves that order.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.welrinor.up.App
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.view.CategoryView
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CategoryPresenter(private val view: CategoryView, private val lifecycleOwner: LifecycleOwner) :
    CoroutineScope {

    val items: MutableList<CategoryItem> by lazy { ArrayList<CategoryItem>() }

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val mutex by lazy {
        Mutex()
    }

    private val observer = SyncObserverDecorator(App.db.categoryDao()) {
        onReceiveData(it)
    }
    private lateinit var liveData: LiveData<List<CategoryItem>>

    fun init() {
        val dao = App.db.categoryDao()
        liveData = dao.getAllLiveData()
        liveData.observe(lifecycleOwner, observer)
    }

    fun reloadData() {
        items.clear()
        liveData.removeObservers(lifecycleOwner)
        init()
    }

    /**
     * Null emissions are dropped, and the mutex keeps two emissions from interleaving their clear
     * and addAll on items.
     */
    private fun onReceiveData(data: List<CategoryItem>?) {
        data ?: return

        launch {
            mutex.withLock {
                val oldItems = ArrayList<CategoryItem>()
                oldItems.addAll(items)

                items.clear()
                items.addAll(data)

                withContext(Dispatchers.Main) {
                    view.notifyChangedCategory()
                }
            }
        }
    }

    fun addCategory(categoryItem: CategoryItem) = launch {
        val dao = App.db.categoryDao()
        dao.insert(categoryItem)
    }

    fun editCategory(categoryItem: CategoryItem) = launch {
        val dao = App.db.categoryDao()
        dao.update(categoryItem)
    }

    /**
     * Deletes the category row, then passes its id to removeCategory on the task, goal and habit
     * DAOs, in one coroutine.
     */
    fun deleteCategory(categoryItem: CategoryItem) = launch {
        App.db.categoryDao().delete(categoryItem)

        App.db.taskDao().removeCategory(categoryItem.id)
        App.db.goalDao().removeCategory(categoryItem.id)
        App.db.habitDao().removeCategory(categoryItem.id)
    }

    /**
     * Moves the item by adjacent swaps, e.g. from 1 to 3 swaps (1,2) then (2,3), so the others
     * keep their order; it always returns true.
     */
    fun moveCategory(fromPosition: Int, toPosition: Int): Boolean {
        val direction = if (fromPosition < toPosition) 1 else -1

        for (i in IntProgression.fromClosedRange(fromPosition, toPosition - direction, direction)) {
            Collections.swap(items, i, i + direction)
        }

        view.notifyMovedCategory(fromPosition, toPosition)

        return true
    }

    /**
     * A null position returns without writing; otherwise each item's sortOrder becomes its index,
     * and the rows are updated one at a time.
     */
    fun updateSortOrders(movePosition: Int?) = launch {
        movePosition ?: return@launch
        // Pause syncing from the database while the new sort orders are written
        observer.stop()
        items.forEachIndexed { i, categoryItem ->
            categoryItem.sortOrder = i
            App.db.categoryDao().update(categoryItem)
        }
        observer.run()
    }
}
