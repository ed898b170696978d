package com.welrinor.up.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The header row of the tasks tab's list (ItemLayoutHeaderTasksBinding), joined before the task
 * rows; the tab comes with a later issue. TaskCallbackSwipe keeps its rows from drag and swipe.
 */
abstract class HeaderTasksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
