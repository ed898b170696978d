/*
 * Shows Material date and time pickers from an activity and returns the chosen value through
 * callbacks. The date picker works in UTC midnight milliseconds both ways, so the day it shows is
 * the day returned. The time picker follows the device's 12- or 24-hour setting.
 */
package com.welrinor.up.util

import android.text.format.DateFormat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * type 0 allows any date; type 1 (a reminder) allows today and later. The picker works in UTC
 * midnights, so dates are converted at UTC. onDateClose runs when the picker is closed without a
 * date (cancel button or back).
 */
fun FragmentActivity.showMaterialDatePicker(
    type: Int,
    selectedDate: LocalDate?,
    onDateClose: (() -> Unit)? = null,
    onDateSelected: (LocalDate) -> Unit
) {
    // With no date given, the picker opens on today.
    val builder = MaterialDatePicker.Builder.datePicker()
        .setSelection((selectedDate ?: LocalDate.now()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
    if (type == 1) {
        builder.setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointForward.from(LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()))
                .build()
        )
    }
    val picker = builder.build()
    picker.addOnPositiveButtonClickListener {
        // Reading the millis at UTC keeps the day shown; reading them in a zone west of UTC would
        // give the day before.
        onDateSelected(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
    }
    // With onDateClose null, no close listeners are added and dismissing does nothing.
    onDateClose?.let { close ->
        picker.addOnNegativeButtonClickListener { close() }
        // The cancel listener catches back, which the negative-button listener does not see.
        picker.addOnCancelListener { close() }
    }
    picker.show(supportFragmentManager, "MaterialDatePicker")
}

fun FragmentActivity.showMaterialTimePicker(time: LocalTime?, onTimeChoose: (LocalTime) -> Unit) {
    // With no time given, the picker opens at the current hour and minute.
    val start = time ?: LocalTime.now()
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(if (DateFormat.is24HourFormat(this)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setHour(start.hour)
        .setMinute(start.minute)
        .build()
    // Only confirming reports a time, with seconds zero; dismissing passes nothing.
    picker.addOnPositiveButtonClickListener { onTimeChoose(LocalTime.of(picker.hour, picker.minute)) }
    picker.show(supportFragmentManager, "MaterialTimePicker")
}
