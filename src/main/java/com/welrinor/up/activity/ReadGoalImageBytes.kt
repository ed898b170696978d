/*
 * Downloads the whole resource at firebaseUrl into memory as bytes.
 */
package com.welrinor.up.activity

import java.net.URL

private fun readGoalImageBytes(firebaseUrl: String): ByteArray {
    val url = URL(firebaseUrl)
    return url.readBytes()
}
