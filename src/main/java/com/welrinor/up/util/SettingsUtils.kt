package com.welrinor.up.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welrinor.up.App

/**
 * The project's channels that Profile and the support dialog open. Placeholder addresses, like
 * URL_WEBSITE_UP: the first commit names none.
 */
const val EMAIL_SUPPORT_UP = "support@up-app.example"
const val URL_TELEGRAM_UP = "https://t.me/up_app_example"
const val URL_VK_UP = "https://vk.com/up_app_example"
const val URL_INSTAGRAM_UP = "https://instagram.com/up_app_example"

/**
 * The night mode saved under PREF_THEME_MODE (AppCompat's light, dark or as the phone); any other
 * value is as the phone.
 */
val savedThemeMode: Int
    get() = App.sharedPrefs.getInt(PREF_THEME_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).takeIf {
        it == AppCompatDelegate.MODE_NIGHT_NO || it == AppCompatDelegate.MODE_NIGHT_YES
    } ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

/** Opens uri in the app that handles it; fallback (if any) when none does. */
fun openUri(context: Context, uri: String, fallback: String? = null) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        if (fallback != null) openUri(context, fallback)
    }
}

/** This package's page in the store app (the store's web page when no store app is there). */
fun openStorePage(context: Context) = openUri(
    context, "market://details?id=${context.packageName}",
    "https://play.google.com/store/apps/details?id=${context.packageName}"
)

/** A fixed list of rows of one binding, each drawn by bind(row, item, position). */
class BindingListAdapter<B : ViewBinding, T>(
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val bind: (B, T, Int) -> Unit
) : RecyclerView.Adapter<BindingListAdapter.Holder<B>>() {
    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = bind(holder.binding, items[position], position)

    override fun getItemCount() = items.size
}
