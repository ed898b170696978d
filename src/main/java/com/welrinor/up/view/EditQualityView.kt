/*
 * Callbacks for editing one quality item: setup, save, removal and color.
 */
package com.welrinor.up.view

import com.welrinor.up.db.model.QualityItem

interface EditQualityView {
    fun init(item: QualityItem)
    fun onSaved(isNew: Boolean)
    fun onRemoved()
    fun changeColor(colorInt: Int?)
}
