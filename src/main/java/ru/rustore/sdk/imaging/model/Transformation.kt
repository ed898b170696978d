package ru.rustore.sdk.imaging.model

import android.graphics.Bitmap

/**
 * Transformation for image
 */
public sealed class Transformation {
    /**
     * Sealed, so only subclasses in this module implement it. A result is produced for every
     * source bitmap.
     */
    internal abstract fun transform(source: Bitmap): Bitmap

    public companion object {
        /**
         * Returns a [Transformation] that crops the image to a circle.
         *
         * @return A [Transformation] that applies the circular cropping effect.
         */
        public fun circle(): Transformation = CircleTransformation()

        /**
         * Returns a [Transformation] that rounds the corners of the image.
         *
         * @param cornerRadius The radius of the corners to be rounded.
         * @return A [Transformation] that applies the rounded corners effect.
         */
        public fun roundedCorners(cornerRadius: Float): Transformation =
            RoundedTransformation(cornerRadius)
    }
}
