/*
 * Robolectric tests of getDaysDeclension, which picks the day-count string for a number in both
 * its plain-function and Context-extension forms, with a flag choosing the "left" wording. The
 * English strings hold a placeholder that format() fills with the count. The ru qualifier runs the
 * same calls against Russian resources, where the three plural forms are compared with the
 * resource strings themselves.
 */
package com.welrinor.up.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TextUtilsTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun daysDeclensionFollowsEnglishPlural() {
        assertEquals("1 day left", getDaysDeclension(context, 1, true).format(1))
        assertEquals("21 days left", getDaysDeclension(context, 21, true).format(21))
        assertEquals("1 day", context.getDaysDeclension(1, false).format(1))
        // Zero takes the plural form, as English does.
        assertEquals("0 days", context.getDaysDeclension(0, false).format(0))
    }

    @Test
    @Config(qualifiers = "ru")
    fun daysDeclensionFollowsRussianPlural() {
        // one: 1, 21, 101 but not 11; few: 2-4, 22-24 but not 12-14; many: the rest
        assertEquals(listOf(1L, 21L, 101L).map { context.getString(com.welrinor.up.R.string.f_day_left) },
            listOf(1L, 21L, 101L).map { getDaysDeclension(context, it, true) })
        assertEquals(context.getString(com.welrinor.up.R.string.g_days_two_left), context.getDaysDeclension(23, false))
        assertEquals(context.getString(com.welrinor.up.R.string.f_days_more_left), getDaysDeclension(context, 11, true))
        assertEquals(context.getString(com.welrinor.up.R.string.g_days_more_left), context.getDaysDeclension(12, false))
    }
}
