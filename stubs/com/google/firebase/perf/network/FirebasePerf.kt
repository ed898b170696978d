// Stand-in for Firebase Performance's network wrappers (com.google.firebase:firebase-perf, not served
// here): the request goes through unchanged and is only logged.
package com.google.firebase.perf.network

import android.util.Log
import okhttp3.Call
import okhttp3.Callback

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection.also { Log.d("FirebasePerf", "url connection $it") }
}

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) {
        Log.d("FirebasePerf", "okhttp ${call.request().url}")
        call.enqueue(callback)
    }
}
