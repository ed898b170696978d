package com.welrinor.up.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.welrinor.up.R

/**
 * A row of cards that act as radio buttons: a tap checks the tapped card (its background and text
 * take the selected colours) and unchecks the others. With selectionRequired false a tap on the
 * checked card unchecks it. defaultSelectedId is checked at start.
 */
class CustomRadioGroupContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var checkedId: Int = View.NO_ID
        private set
    var onCheckedChange: ((Int) -> Unit)? = null

    private val selectedBackground: Int
    private val selectedText: Int
    private val unselectedBackground: Int
    private val unselectedText: Int
    private val selectionRequired: Boolean
    private val defaultId: Int

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroupContainer).run {
            defaultId = getResourceId(R.styleable.CustomRadioGroupContainer_defaultSelectedId, View.NO_ID)
            selectedBackground = getColor(R.styleable.CustomRadioGroupContainer_selectedCardBackgroundColor, Color.parseColor("#FFFFBF00"))
            selectedText = getColor(R.styleable.CustomRadioGroupContainer_selectedTextColor, Color.parseColor("#FF212121"))
            unselectedBackground = getColor(R.styleable.CustomRadioGroupContainer_unselectedCardBackgroundColor, Color.parseColor("#FFEEEEEE"))
            unselectedText = getColor(R.styleable.CustomRadioGroupContainer_unselectedTextColor, Color.parseColor("#FF757575"))
            selectionRequired = getBoolean(R.styleable.CustomRadioGroupContainer_selectionRequired, true)
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cards().forEach { card -> card.setOnClickListener { check(if (!selectionRequired && card.id == checkedId) View.NO_ID else card.id) } }
        check(defaultId)
    }

    /** Checks the card with id (View.NO_ID unchecks all) and reports the change. */
    fun check(id: Int) {
        checkedId = id
        cards().forEach { card ->
            card.setCardBackgroundColor(if (card.id == id) selectedBackground else unselectedBackground)
            tint(card, if (card.id == id) selectedText else unselectedText)
        }
        onCheckedChange?.invoke(id)
    }

    private fun cards() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<MaterialCardView>()

    private fun tint(view: View, color: Int) {
        if (view is TextView) view.setTextColor(color)
        if (view is ViewGroup) (0 until view.childCount).forEach { tint(view.getChildAt(it), color) }
    }
}
