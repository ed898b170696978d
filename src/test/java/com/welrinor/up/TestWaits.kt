package com.welrinor.up

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.Shadows.shadowOf

/** Runs block on the IO dispatcher (as the app's database work runs) and returns its result. */
fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

/** Runs the main looper in 50 ms steps until cond holds (database work runs on other threads). */
fun waitFor(cond: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}
