/*
 * Opens an HttpURLConnection for an image URL, wrapped with Firebase Performance network
 * instrumentation.
 */
package com.welrinor.up.activity

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

private fun openImageConnection(url: String): HttpURLConnection {
    return FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
}
