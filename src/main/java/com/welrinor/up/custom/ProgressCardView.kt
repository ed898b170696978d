/*
 * A Material card that strokes its rounded outline and overlays a second stroke covering a
 * fraction of it, starting at the top center and running clockwise. updatePath rebuilds the
 * outline and measures its length whenever the size changes. onDraw then uses the shared
 * PathMeasure to cut a segment of length pathLength × animatedProgress. setProgressValue either
 * animates animatedProgress over 600 ms or sets it at once. XML attributes give the colors, stroke
 * width, starting progress and whether touches get a delayed shrink, a cancel past the slop, and a
 * squeeze and spring before performClick.
 */
package com.welrinor.up.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.card.MaterialCardView
import com.welrinor.up.R
import kotlin.math.abs

class ProgressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    // Paints
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Default width of 20 px, replaced by progressStrokeWidth when the XML gives one.
        strokeWidth = 20f
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 20f
        // Round caps give both ends of the partial progress stroke rounded tips.
        strokeCap = Paint.Cap.ROUND
    }

    // Paths
    private val borderPath = Path()
    private val progressPath = Path()
    /**
     * Measures borderPath once per size change; onDraw reuses the measurement to extract the
     * progress segment.
     */
    private val pathMeasure = PathMeasure()
    private var pathLength = 0f

    // Animation
    private var animator: ValueAnimator? = null
    /**
     * Fraction from 0 to 1 of the outline to fill; written by the XML, the setter and the
     * animator, and read by onDraw.
     */
    private var animatedProgress = 0f

    // Scaling animation
    private var isClickAnimationEnabled = false
    private val touchSlop = ViewConfiguration
        .get(context)
        .scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var isDragging = false
    /**
     * Posted on press and removed on a drag, release or cancel, so it shrinks the card only after
     * 70 ms with a still finger.
     */
    private val scaleRunnable = Runnable {
        this.animate()
            .scaleX(0.85f)
            .scaleY(0.85f)
            .setDuration(120L)
            .start()
    }

    init {
        // A ViewGroup skips onDraw by default; clearing this flag lets the strokes be drawn.
        setWillNotDraw(false)
        initAttributes(context, attrs)
    }

    private fun initAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        // With no XML attributes the paints keep their defaults, progress starts at 0 and click
        // scaling stays off.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressCardView,
            0,
            0
        )

        // The default comes from the paint itself, so a missing attribute keeps the current color.
        val progressColor =
            typedArray.getColor(
                R.styleable.ProgressCardView_progressColor,
                progressPaint.color
            )

        val backgroundProgressColor =
            typedArray.getColor(
                R.styleable.ProgressCardView_backgroundProgressColor,
                borderPaint.color
            )

        // Clamped so that, for example, 1.4 becomes 1 and -0.2 becomes 0.
        val progressValue =
            typedArray
                .getFloat(
                    R.styleable.ProgressCardView_progressValue,
                    0f
                )
                .coerceIn(0f, 1f)

        // getDimension returns pixels, so a dp value scales with density; both paints get the same
        // width so the progress stroke covers the border exactly.
        val strokeWidth =
            typedArray.getDimension(
                R.styleable.ProgressCardView_progressStrokeWidth,
                progressPaint.strokeWidth
            )

        progressPaint.color = progressColor
        borderPaint.color = backgroundProgressColor
        progressPaint.strokeWidth = strokeWidth
        borderPaint.strokeWidth = strokeWidth

        // Set without animation; the first animated setProgressValue starts from this value.
        animatedProgress = progressValue
        isClickAnimationEnabled =
            typedArray.getBoolean(
                R.styleable.ProgressCardView_enableClickScaleAnimation,
                false
            )
        typedArray.recycle()
    }

    fun setProgressValue(
        progress: Float,
        animate: Boolean = true
    ) {
        val boundedProgress =
            progress.coerceIn(0f, 1f)

        // Cancelling first stops an earlier animation from overwriting animatedProgress after this
        // call.
        animator?.cancel()

        if (animate) {
            // Starts from the value currently shown, so a change made mid-animation continues
            // without a jump; going from 0.3 to 0.8, the value slows as it nears 0.8 over 600 ms.
            animator = ValueAnimator.ofFloat(
                animatedProgress,
                boundedProgress
            ).apply {
                duration = 600L
                interpolator = DecelerateInterpolator()

                addUpdateListener {
                    animatedProgress =
                        it.animatedValue as Float
                    invalidate()
                }

                start()
            }
        } else {
            animatedProgress = boundedProgress
            invalidate()
        }
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setBackgroundProgressColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline depends on the view size, so it is rebuilt here before the next draw.
        updatePath(w, h)
    }

    private fun updatePath(
        width: Int,
        height: Int
    ) {
        borderPath.reset()

        val strokeWidth = borderPaint.strokeWidth
        // Insetting by half the stroke keeps the whole stroke width inside the view bounds.
        val halfStroke = strokeWidth / 2f

        val left = halfStroke
        val top = halfStroke
        val right = width - halfStroke
        val bottom = height - halfStroke

        // The card radius is shrunk by the inset so the stroke follows the card's corner; radius
        // 40 with stroke 20 gives 30, and a radius under 10 gives square corners.
        val radius =
            (this.radius - halfStroke)
                .coerceAtLeast(0f)

        // Starting at the top edge's horizontal center makes progress grow clockwise from 12
        // o'clock.
        val topX =
            left +
                    (right - left) / 2f

        borderPath.moveTo(topX, top)

        // Angle 0 points to 3 o'clock and positive sweeps go clockwise, so -90 to 0 traces the
        // top-right corner.
        borderPath.arcTo(
            RectF(
                right - radius * 2,
                top,
                right,
                top + radius * 2
            ),
            -90f,
            90f
        )

        borderPath.lineTo(
            right,
            bottom - radius
        )

        borderPath.arcTo(
            RectF(
                right - radius * 2,
                bottom - radius * 2,
                right,
                bottom
            ),
            0f,
            90f
        )

        borderPath.lineTo(
            left + radius,
            bottom
        )

        borderPath.arcTo(
            RectF(
                left,
                bottom - radius * 2,
                left + radius * 2,
                bottom
            ),
            90f,
            90f
        )

        borderPath.lineTo(left, top + radius)

        borderPath.arcTo(
            RectF(
                left,
                top,
                left + radius * 2,
                top + radius * 2
            ),
            180f,
            90f
        )

        // Ends back at the start point so the measured length covers the whole loop.
        borderPath.lineTo(topX, top)

        borderPath.close()

        // forceClosed treats the outline as one loop when measuring its length.
        pathMeasure.setPath(borderPath, true)
        pathLength = pathMeasure.length
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The full outline is drawn first so the progress stroke lands on top.
        canvas.drawPath(
            borderPath,
            borderPaint
        )

        // Reset is needed because getSegment appends to the destination path.
        progressPath.reset()

        // For a 400×200 view with stroke 20 and card radius 10, corners are square and the length
        // is 2 × (380 + 180) = 1120. At progress 0.25 the segment is 280: 190 to the right corner,
        // then 90 down the right edge.
        pathMeasure.getSegment(
            0f,
            pathLength * animatedProgress,
            progressPath,
            true
        )

        canvas.drawPath(
            progressPath,
            progressPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With click scaling off, the card keeps the default card touch handling.
        if (!isClickAnimationEnabled) {
            return super.onTouchEvent(event)
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
                isDragging = false

                postDelayed(
                    scaleRunnable,
                    70L
                )

                // Claiming DOWN makes the following MOVE and UP events arrive here.
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx =
                    abs(event.x - downX)

                val dy =
                    abs(event.y - downY)

                if (
                    dx > touchSlop ||
                    dy > touchSlop
                ) {
                    isDragging = true

                    removeCallbacks(scaleRunnable)

                    this.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100L)
                        .start()

                    false
                } else {
                    // Moves within the slop go to the default handling.
                    super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Down at 1000 ms and up at 1120 ms is a tap; anything from 150 ms up is not.
                val isTap =
                    (System.currentTimeMillis() -
                            downTime) < 150L

                removeCallbacks(scaleRunnable)

                if (isDragging) {
                    this.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(120L)
                        .start()

                    // After a drag the card only returns to full size, and no click fires.
                    false
                } else {
                    if (isTap) {
                        this.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(110L)
                            .withEndAction {
                                springBack(
                                    this,
                                    DynamicAnimation.SCALE_X
                                ).start()

                                springBack(
                                    this,
                                    DynamicAnimation.SCALE_Y
                                ).start()

                                // The click runs 70 ms after the squeeze ends, while the springs
                                // are still settling.
                                postDelayed(
                                    { performClick() },
                                    70L
                                )
                            }
                            .start()
                    } else {
                        // A longer press is already at 0.85 and eases back to 1 before clicking.
                        this.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(120L)
                            .withEndAction {
                                performClick()
                            }
                            .start()
                    }

                    // Consuming UP means the click comes only from the end actions, not from
                    // super.
                    true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(scaleRunnable)

                this.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(120L)
                    .start()

                // A cancelled gesture restores the scale, and no click fires.
                false
            }

            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun springBack(
        view: ProgressCardView,
        property: DynamicAnimation.ViewProperty
    ): SpringAnimation {

        // Unstarted spring toward scale 1; damping 0.75 gives a slight overshoot and stiffness 50
        // a slow settle.
        return SpringAnimation(
            view,
            property
        ).apply {
            spring = SpringForce(1f).apply {
                dampingRatio =
                    0.75f

                stiffness =
                    50f
            }
        }
    }
}
