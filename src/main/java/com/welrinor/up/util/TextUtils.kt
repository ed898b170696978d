package com.welrinor.up.util

import android.app.Activity
import android.content.Context
import android.icu.text.PluralRules
import com.welrinor.up.R
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * Names longer than this are cut and end in an ellipsis, so short chips and cards keep their
 * layout.
 */
const val MAX_LENGTH_SHORT_NAME = 20

fun String.capitalizeFirstLetter(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String.ellipsizeLen(): String =
    if (length > MAX_LENGTH_SHORT_NAME) take(MAX_LENGTH_SHORT_NAME).trimEnd() + "…" else this

/**
 * Splits a list such as RepeatRule.byDate ("MO, WE,FR") into its words; null gives none.
 */
fun String?.toWords(): List<String> =
    this?.split(',', ' ')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

/**
 * Returns a format string for a day count in the plural form the language gives the count: in
 * Russian one (1, 21), few (2-4, 22-24) or many (5-20, 25); in English one (1) or other. isLeft
 * picks the "days left" wording.
 */
fun Context.getDaysDeclension(count: Int, isLeft: Boolean): String =
    getDaysDeclension(this, count.toLong(), isLeft)

fun getDaysDeclension(context: Context, count: Long, isLeft: Boolean): String {
    val locale = context.resources.configuration.locales[0]
    val res = when (PluralRules.forLocale(locale).select(count.toDouble())) {
        PluralRules.KEYWORD_ONE -> if (isLeft) R.string.f_day_left else R.string.g_day_left
        PluralRules.KEYWORD_FEW, PluralRules.KEYWORD_TWO -> if (isLeft) R.string.f_days_two_left else R.string.g_days_two_left
        else -> if (isLeft) R.string.f_days_more_left else R.string.g_days_more_left
    }
    return context.getString(res)
}

/**
 * The welcome text chosen in settings, or null for index 0 (the default, which shows the user's
 * name) or an index outside arrayWelcomeTexts.
 */
fun getWelcomeText(activity: Activity): String? {
    val index = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(PREF_WELCOME_TEXT_INDEX, 0)
    return if (index in 1 until arrayWelcomeTexts.size) activity.getString(arrayWelcomeTexts[index]) else null
}

/**
 * A fresh random nonce for a sign-in request, as the hex SHA-256 of a random UUID.
 */
fun generateNonce(): String = MessageDigest.getInstance("SHA-256")
    .digest(UUID.randomUUID().toString().toByteArray())
    .joinToString("") { "%02x".format(it) }

/**
 * A time in minutes as hours and minutes, e.g. 100 -> "1 h 40 min", 25 -> "25 min".
 */
fun getTimeStringFormat(context: Context, minutes: Int): String {
    val hours = minutes / 60
    val rest = "${minutes % 60} ${context.getString(R.string.m)}"
    return if (hours > 0) "$hours ${context.getString(R.string.h)} $rest" else rest
}
