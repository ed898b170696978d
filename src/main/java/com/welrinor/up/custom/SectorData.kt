/*
 * Holds one sector's value, label, fill color and text color.
 */
package com.welrinor.up.custom

import android.graphics.Color

data class SectorData(
    val value: Int,
    val label: String,
    val sectorColor: Int,
    val textColor: Int = Color.WHITE
)
