// Stand-in for the MyTracker analytics SDK (com.my.tracker, not served here): events are only logged.
package com.my.tracker

import android.util.Log

object MyTracker {
    @JvmStatic
    fun trackEvent(name: String) {
        Log.i("MyTracker", "event $name")
    }
}
