/*
 * One option entry: its text, plus an optional icon and tint, either of which may be null.
 */
package com.welrinor.up.util

data class OptionListItem (
    var text : String,
    var icon: Int?,
    var iconTint: Int?
)
