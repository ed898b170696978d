/*
 * Adds a press animation to a Material card. The card scales down on touch down and back on up or
 * cancel, while MaterialCardView still handles the touch itself.
 */
package com.welrinor.up.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

/**
 * Card that shrinks while held and springs back on release, like [PressableMaterialButton].
 */
class PressableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A new animate() call on the same properties replaces one that is still running, so a
            // quick release springs back from mid-shrink.
            MotionEvent.ACTION_DOWN -> animate().scaleX(0.95f).scaleY(0.95f).setDuration(120L).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
        }
        // Returns the parent's result so clicks and ripples work as usual.
        return super.onTouchEvent(event)
    }
}
