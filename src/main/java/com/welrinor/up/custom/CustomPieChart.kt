/*
 * Draws a radial chart with one trapezoid petal per sector. Each sector gets a faint full-length
 * background petal and a coloured value petal whose length follows the sector's value, plus its
 * number and label as text. setSectors replaces the data and plays a one-second grow-in through
 * introProgress. updateValues animates each changed sector from its on-screen value in
 * animatedValues to the new target. recalculateDimensions caches the centre, radii and slice
 * geometry that onDraw and the text code read, and it needs a laid-out size.
 */
package com.welrinor.up.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.withRotation
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

class CustomPieChart @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * The number's text size is maxRadius times this factor, e.g. 200 * 0.14 = 28px.
     */
    var valueTextSizeFactor = 0.14f
        set(value) { field = value; invalidate() }

    var labelTextSizeFactor = 0.06f
        set(value) { field = value; invalidate() }

    /**
     * The label baseline sits this multiple of the number's text size below the number's baseline.
     */
    var labelVerticalSpacingFactor = 0.85f
        set(value) { field = value; invalidate() }

    var inactivePetalAlpha = 40
        set(value) {
            // The clamped value replaces the colour's own alpha on background petals only.
            field = value.coerceIn(0, 255)
            invalidate()
        }

    /**
     * A value at or above this draws the value petal to maxRadius, so larger values look the same
     * as this one.
     */
    var maxChartValue = 10
        set(value) { field = value; invalidate() }

    /**
     * This is the full gap between neighbouring petals; each petal gives up half of it on every
     * side.
     */
    var gapWidthPx = 10f
        set(value) { field = value; invalidate() }

    /**
     * The value is used both as the CornerPathEffect radius fraction and as the radius where value
     * petals start, so the paints must be rebuilt.
     */
    var cornerRoundingFactor = 0.20f
        set(value) { field = value.coerceIn(0f, 0.5f); recalculateDimensions(); invalidate() }

    /**
     * innerRadius is maxRadius times this ratio.
     */
    var innerRadiusRatio = 0.20f
        set(value) { field = value.coerceIn(0.05f, 0.80f); recalculateDimensions(); invalidate() }

    /**
     * The text centre sits at this fraction of the way from innerRadius to maxRadius.
     */
    var textDistanceFromCenter = 0.82f
        set(value) { field = value; invalidate() }


    fun setValueTypeface(typeface: Typeface) {
        textNumberPaint.typeface = typeface
        invalidate()
    }

    fun setLabelTypeface(typeface: Typeface) {
        textLabelPaint.typeface = typeface
        invalidate()
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * The shadow set here is replaced in onDraw by a glow in each sector's colour.
     */
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setShadowLayer(25f, 0f, 0f, Color.BLACK)
    }

    private val textNumberPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val textLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * One Path is shared by every drawTrapezoid call, and it is reset each time.
     */
    private val path = Path()

    /**
     * The geometry fields stay zero until recalculateDimensions runs with a non-zero size.
     */
    private var cx = 0f
    private var cy = 0f
    private var maxRadius = 0f
    private var innerRadius = 0f
    private var sliceAngleDegrees = 0f
    private var halfAngleRad = 0.0

    /**
     * These are half the slice's width across its centre line at innerRadius and maxRadius, before
     * the gap is removed.
     */
    private var theoreticalHalfWidthInner = 0f
    private var theoreticalHalfWidthOuter = 0f

    // --- Data Management ---
    private var numSectors = 6
    private var sectors = emptyList<SectorData>()

    // Stores the CURRENT visual value (0..max) of each sector, matching list order
    private val animatedValues = mutableListOf<Float>()

    // --- Animation Engine ---
    // Maps Sector Index -> Active Animator
    private val activeAnimators = mutableMapOf<Int, ValueAnimator>()
    /**
     * Multiplies every animated value in onDraw, so 0 collapses the value petals and 1 shows them
     * in full.
     */
    private var introProgress = 0f // Controls initial growth (0 -> 1)

    init {
        // The value petals' glow comes from setShadowLayer on paths, which the software pipeline
        // draws.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        if (isInEditMode) {
            setSectors(listOf(
                    SectorData(10, "Awe", Color.parseColor("#81C784")),
                    SectorData(5, "Fear", Color.parseColor("#4DB6AC")),
                    SectorData(12, "Joy", Color.parseColor("#FFD54F")),
                    SectorData(6, "Sadness", Color.parseColor("#90A4AE")),
                    SectorData(12, "Surprise", Color.parseColor("#7986CB")),
                    SectorData(4, "Anger", Color.parseColor("#E57373"))
            ))
            // Set after setSectors so the editor preview shows full petals and text without
            // waiting on the intro.
            introProgress = 1f
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recalculateDimensions()
    }

    private fun recalculateDimensions() {
        // Before layout this returns and keeps the previous geometry; onSizeChanged fills it in
        // later.
        if (width == 0 || height == 0) return

        cx = width / 2f
        cy = height / 2f
        // The 50px margin leaves room for the glow, e.g. a 600x800 view gives maxRadius 250 and,
        // at ratio 0.2, innerRadius 50.
        maxRadius = (min(width, height) / 2f) - 50f
        innerRadius = maxRadius * innerRadiusRatio

        val arcLength = maxRadius - innerRadius
        // For example, a span of 200 with factor 0.2 gives 40px corner rounding.
        val pathEffect = CornerPathEffect(arcLength * cornerRoundingFactor)

        backgroundPaint.pathEffect = pathEffect
        valuePaint.pathEffect = pathEffect

        if (numSectors > 0) {
            // With 6 sectors, each slice is 60° and the half-angle is 30° (tan ≈ 0.577), so the
            // half-widths are ≈ 28.9 at radius 50 and ≈ 144.3 at radius 250.
            sliceAngleDegrees = 360f / numSectors
            halfAngleRad = Math.toRadians(sliceAngleDegrees / 2.0)
            theoreticalHalfWidthInner = (innerRadius * tan(halfAngleRad)).toFloat()
            theoreticalHalfWidthOuter = (maxRadius * tan(halfAngleRad)).toFloat()
        }
    }

    // --- Public API ---

    /**
     * Initial Setup. Resets animations and plays the "Grow Up" intro.
     */
    fun setSectors(newSectors: List<SectorData>) {
        this.sectors = newSectors
        this.numSectors = newSectors.size

        // Initialize animation states to the sector values
        animatedValues.clear()
        // Values start at their targets; the intro's growth comes only from introProgress.
        newSectors.forEach { animatedValues.add(it.value.toFloat()) } // Start at full

        // Clear any running logic animators
        activeAnimators.values.toList().forEach { it.cancel() }
        activeAnimators.clear()

        recalculateDimensions()

        // Run Intro Animation
        ValueAnimator.ofFloat(0f, 1f).apply {
            // This intro animator is not stored, so a later setSectors call starts another one
            // alongside it.
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                introProgress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    /**
     * ✅ THE KEY: Updates values by animating from CURRENT state to NEW state.
     * Uses index-based checking to be safe.
     */
    fun updateValues(newSectors: List<SectorData>) {
        // Safety fallback: if lists are different sizes, just restart
        if (newSectors.size != sectors.size) {
            // If the sector count differs, everything is reset and the intro is replayed.
            setSectors(newSectors)
            return
        }

        // Update the underlying data immediately (so if we redraw now, it looks ok)
        this.sectors = newSectors

        // The comparison uses the value currently on screen, so a change mid-animation continues
        // from where the petal is drawn.
        newSectors.forEachIndexed { index, newData ->
            val targetValue = newData.value.toFloat()

            // ✅ LOGIC: Use safe index check
            val currentVal = if (index >= 0 && index < animatedValues.size) {
                animatedValues[index]
            } else {
                0f
            }

            // If value changed (with small buffer), animate it
            if (kotlin.math.abs(targetValue - currentVal) > 0.01f) {
                // Differences of 0.01 or less are ignored and start no animator.
                animateSectorValue(index, currentVal, targetValue)
            }
        }

        invalidate()
    }

    /**
     * Any animator already running for this index is cancelled first, so one sector never has two
     * animators writing its value.
     */
    private fun animateSectorValue(index: Int, startVal: Float, endVal: Float) {
        // Cancel existing animation for this specific sector if moving fast
        activeAnimators[index]?.cancel()

        val va = ValueAnimator.ofFloat(startVal, endVal).apply {
            duration = 400 // Fast interactive duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                val newVal = anim.animatedValue as Float
                // Update the visual state at this index
                if (index < animatedValues.size) {
                    // The bounds check stops a write to an index the list no longer has.
                    animatedValues[index] = newVal
                    invalidate()
                }
            }
        }

        va.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This also runs on cancel, which happens before the replacement is stored, so it
                // never removes the new animator.
                activeAnimators.remove(index)
            }
        })

        activeAnimators[index] = va
        va.start()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no sectors nothing is drawn, not even the background petals.
        if (sectors.isEmpty()) return


        // The edges are narrowed by half the gap and kept at least 1px, e.g. 28.9 - 5 = 23.9.
        // Value petals start at minProx, which is innerRadius plus the rounding fraction of the
        // span.
        val innerGap = Math.max(1f, theoreticalHalfWidthInner - (gapWidthPx / 2f))
        val outerGap = Math.max(1f, theoreticalHalfWidthOuter - (gapWidthPx / 2f))

        // Radius at which the value petal starts
        val minProx = innerRadius + ((maxRadius - innerRadius) * cornerRoundingFactor)

        for (i in 0 until numSectors) {
            val sector = sectors[i]

            // Starting at -90° puts the first sector straight up, and later ones follow clockwise.
            val baseAngle = -90f + (i * sliceAngleDegrees)

            // Shapes are drawn along the positive x-axis and rotated into place. Text is drawn
            // outside this rotation with cos/sin, so it stays upright.
            canvas.withRotation(baseAngle, cx, cy) {

                // --- A. Background Sector (Fixed Size) ---
                backgroundPaint.color = sector.sectorColor
                // Alpha is set after the colour, so it replaces the colour's own alpha.
                backgroundPaint.alpha = inactivePetalAlpha

                // Inactive Shape always draws to MAX possible shape
                drawTrapezoid(canvas, innerRadius, maxRadius, innerGap, outerGap, backgroundPaint)

                // ✅ SAFE CHECK: Ensure index is valid before reading animatedValues
                val currentSectorValue = if (i >= 0 && i < animatedValues.size) {
                    animatedValues[i]
                } else {
                    0f // Default to 0 if data is out of sync
                }

                // A zero or negative value draws only the background petal.
                if (currentSectorValue > 0) {
                    // --- B. Animated Value Sector ---
                    // ✅ APPLY INTRO ANIMATION HERE
                    // We multiply the value by introProgress.
                    // If introProgress is 0 -> effectiveValue is 0 -> radius is innerRadius (Center)
                    // If introProgress is 1 -> effectiveValue is full -> radius is actual calculate
                    val effectiveValue = currentSectorValue * introProgress

                    // For example, value 5, max 10 and intro 1 give ratio 0.5; with minProx 90 and
                    // maxRadius 250, dynamicR = 90 + 160 * 0.5 = 170.
                    val ratio = effectiveValue / maxChartValue

                    val dynamicR = minProx + (maxRadius - minProx) * ratio
                    val finalR = if (ratio >= 1f) maxRadius else dynamicR

                    // A negative ratio is held at minProx.
                    val finalRSafe = if (finalR < minProx) minProx else finalR

                    // The outer width is taken at the petal's own radius, so its sides run along
                    // the background petal's sides.
                    val currentOuterGap = (finalRSafe * tan(halfAngleRad)).toFloat()
                    val valueGap = Math.max(1f, currentOuterGap - (gapWidthPx / 2f))

                    valuePaint.color = sector.sectorColor
                    valuePaint.setShadowLayer(30f, 0f, 0f, sector.sectorColor)

                    drawTrapezoid(canvas, innerRadius, finalRSafe, innerGap, valueGap, valuePaint)
                }
            }

            // The text fades into view only after the intro passes 60%.
            if (introProgress > 0.6f) {
                drawTextStandard(canvas, baseAngle, sector)
            }
        }
    }


    /**
     * Builds a shape that is symmetric about the horizontal line through the centre and spans x
     * from cx+rInner to cx+rOuter. The canvas rotation aims it at its slice.
     */
    private fun drawTrapezoid(canvas: Canvas, rInner: Float, rOuter: Float, wInner: Float, wOuter: Float, paint: Paint) {
        path.reset()
        // Top Left
        path.moveTo(cx + rInner, cy - wInner)
        // Top Right
        path.lineTo(cx + rOuter, cy - wOuter)
        // Bottom Right
        path.lineTo(cx + rOuter, cy + wOuter)
        // Bottom Left
        path.lineTo(cx + rInner, cy + wInner)
        path.close()
        canvas.drawPath(path, paint)
    }

    private fun drawTextStandard(canvas: Canvas, angleDeg: Float, sector: SectorData) {
        val angleRad = Math.toRadians(angleDeg.toDouble())
        // For example, 50 + 200 * 0.82 = 214.
        val textRadius = innerRadius + ((maxRadius - innerRadius) * textDistanceFromCenter)

        val tx = (cx + textRadius * cos(angleRad)).toFloat()
        val ty = (cy + textRadius * sin(angleRad)).toFloat()

        textNumberPaint.textSize = maxRadius * valueTextSizeFactor
        textNumberPaint.color = sector.textColor

        textLabelPaint.textSize = maxRadius * labelTextSizeFactor
        textLabelPaint.color = sector.textColor
        textLabelPaint.alpha = 200

        // At radius 214 with a 30° half-angle, the width is 2 * 123.5 - 10 = 237, so the label
        // gets 217 after 20px padding.
        val currentWidthAtTextRadius = (textRadius * tan(halfAngleRad)).toFloat()
        val correctedTextWidth = (currentWidthAtTextRadius * 2f) - gapWidthPx
        val maxLabelWidth = Math.max(0f, correctedTextWidth - 20f)

        // Ascent is negative, so subtracting half this sum lowers the baseline until the digits
        // are centred on ty.
        val numberHeight = textNumberPaint.descent() + textNumberPaint.ascent()
        val numberBaseline = ty - (numberHeight / 2f)

        // The number shows the sector's target value, not the animated one.
        canvas.drawText(sector.value.toString(), tx, numberBaseline, textNumberPaint)

        val labelBaseline = numberBaseline + (textNumberPaint.textSize * labelVerticalSpacingFactor)
        // Labels longer than maxLabelWidth are cut with a trailing ellipsis.
        val ellipsizedLabel = TextUtils.ellipsize(
                sector.label, textLabelPaint, maxLabelWidth, TextUtils.TruncateAt.END
        )
        canvas.drawText(ellipsizedLabel.toString(), tx, labelBaseline, textLabelPaint)
    }
}
