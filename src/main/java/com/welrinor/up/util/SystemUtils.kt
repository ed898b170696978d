package com.welrinor.up.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.android.billingclient.api.Purchase
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * The product's website, opened in the browser from the paywall and by the "/pro" deep link.
 */
const val URL_WEBSITE_UP = "https://up-app.example/"

/**
 * The store subscription the user owns now, kept by BillingRepository so that a new purchase
 * replaces it.
 */
var currentSubscribe: Purchase? = null

fun hasInternet(context: Context?): Boolean {
    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Russian and Belarusian users get the website payment instead of the store's.
 */
fun isUserInRussiaOrBelarus(): Boolean = Locale.getDefault().language in setOf(LOCALE_RU, LOCALE_BE)

fun openWebsiteUP(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URL_WEBSITE_UP)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("openWebsiteUPExt")
fun Context.openWebsiteUP() = openWebsiteUP(this)

/**
 * JPEG at quality 80, the form photos are stored and uploaded in.
 */
fun Bitmap.compressImage(): ByteArrayOutputStream =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 80, it) }
