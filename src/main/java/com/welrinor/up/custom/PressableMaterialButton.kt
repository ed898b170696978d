/*
 * A Material button that runs its own press animation instead of the default touch handling. A
 * finger held still for 70 ms shrinks the view to 85%. Moving past the touch slop restores the
 * scale and drops the press. Lifting the finger fires performClick only after a release animation
 * finishes. downX, downY, downTime, isDragging and hasScaledDown carry one gesture's state from
 * ACTION_DOWN to ACTION_UP. The two runnables are removed on a drag, on cancel and on detach.
 */
package com.welrinor.up.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.button.MaterialButton
import kotlin.math.abs

class PressableMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var isDragging = false
    private var hasScaledDown = false
    /**
     * Distance in pixels the finger may wander before the gesture counts as a drag; for example,
     * with a slop of 16, a 20 px move in x ends the press.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Kept as a field so that ACTION_DOWN, ACTION_MOVE, ACTION_CANCEL and onDetachedFromWindow can
     * remove this exact instance.
     */
    private val clickRunnable = Runnable { performClick() }
    /**
     * Runs only if the finger stays down 70 ms without passing the slop; hasScaledDown lets the
     * disabled branch know a shrink must be undone.
     */
    private val scaleRunnable = Runnable {
        animate()
            .scaleX(0.85f)
            .scaleY(0.85f)
            .setDuration(120L)
            .start()
        hasScaledDown = true
    }

    init {
        isClickable = true
        isFocusable = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending shrink or click callbacks would otherwise still run after the view has left the
        // window.
        removeCallbacks(scaleRunnable)
        removeCallbacks(clickRunnable)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button drops any pending shrink, undoes one already applied and then falls
        // back to the default handling.
        if (!isEnabled) {
            removeCallbacks(scaleRunnable)
            if (hasScaledDown) {
                animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
                hasScaledDown = false
            }
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new press discards a click still queued from the previous tap.
                removeCallbacks(clickRunnable)
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
                isDragging = false
                hasScaledDown = false

                postDelayed(scaleRunnable, 70L)
                // Consuming DOWN is what makes the following MOVE and UP events arrive here.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Either axis alone can exceed the slop; dx 30 and dy 2 with a slop of 16 counts
                // as a drag.
                if (dx > touchSlop || dy > touchSlop) {
                    isDragging = true
                    removeCallbacks(scaleRunnable)
                    removeCallbacks(clickRunnable)

                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100L)
                        .start()
                    // Returning false leaves the move unconsumed; moves within the slop fall
                    // through to super.onTouchEvent at the end instead.
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(scaleRunnable)
                removeCallbacks(clickRunnable)
                animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
                return false
            }

            MotionEvent.ACTION_UP -> {
                // Measured from ACTION_DOWN: down at 1000 ms and up at 1120 ms gives 120 < 150, a
                // tap; up at 1200 ms does not count as one.
                val isTap = (System.currentTimeMillis() - downTime) < 150L
                removeCallbacks(scaleRunnable)

                if (isDragging) {
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(120L)
                        .start()
                    return false
                }

                // A quick tap usually ends before the 70 ms shrink has run, so it gets its own
                // squeeze to 0.9; a longer press sitting at 0.85 just eases back to 1.
                if (isTap) {
                    animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .setDuration(110L)
                        .withEndAction {
                            // Springs on both scale axes carry the view from 0.9 back to 1, while
                            // the click waits a further 70 ms on clickRunnable.
                            springBack(this, DynamicAnimation.SCALE_X).start()
                            springBack(this, DynamicAnimation.SCALE_Y).start()
                            postDelayed(clickRunnable, 70L)
                        }
                        .start()
                } else {
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(120L)
                        .withEndAction { performClick() }
                        .start()
                }
                // Consuming UP means the click comes only from the end actions above and not from
                // super.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Builds an unstarted spring toward scale 1. A damping ratio of 0.75 lets it overshoot
     * slightly, and a low stiffness of 50 makes it settle slowly.
     */
    private fun springBack(view: MaterialButton, property: DynamicAnimation.ViewProperty): SpringAnimation {
        return SpringAnimation(view, property).apply {
            spring = SpringForce(1f).apply {
                dampingRatio = 0.75f
                stiffness = 50f
            }
        }
    }
}
