package com.welrinor.up.util

import android.app.Activity
import com.welrinor.up.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Empties every table, table versions included, so the next sync starts from the cloud copy.
 */
fun cleanAllData(): Job = CoroutineScope(Dispatchers.IO).launch { App.db.clearAllTables() }

/**
 * Rebuilds the activity and its screens after the data under them was replaced.
 */
fun updateUI(activity: Activity) = activity.recreate()
