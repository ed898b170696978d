/*
 * Applies load results to a request's ImageView. The public show methods only post work to the
 * main-thread handler, and the companion functions then change the view. Showing a placeholder
 * marks the view with a tag, and applyBitmap reads and clears that tag to decide whether to
 * crossfade. Each apply step drops the result when the request has no view or the view is not
 * attached to a window.
 */
package ru.rustore.sdk.imaging.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.widget.ImageView
import ru.rustore.sdk.imaging.model.ImageRequest

internal class ImageTargetUpdater(
    val context: Context,
    private val mainHandler: Handler
) {

    fun showError(request: ImageRequest) {
        mainHandler.post { applyError(request) }
    }

    fun showPlaceholder(request: ImageRequest) {
        mainHandler.post { applyPlaceholder(request) }
    }

    fun showBitmap(bitmap: Bitmap, request: ImageRequest) {
        mainHandler.post { applyBitmap(request, this, bitmap) }
    }

    private companion object {
        private const val CROSSFADE_DURATION = 300

        // View tag key marking that a placeholder is currently shown
        private const val PLACEHOLDER_TAG_KEY = -10001

        fun applyBitmap(
            request: ImageRequest,
            updater: ImageTargetUpdater,
            bitmap: Bitmap
        ) {
            val imageView = request.imageView ?: return
            if (!imageView.isAttachedToWindow) return

            // A missing tag or a tag that is not a Boolean counts as false.
            val shouldCrossfade =
                imageView.getTag(PLACEHOLDER_TAG_KEY) as? Boolean ?: false
            // The tag is cleared, so a later bitmap for this view does not crossfade unless a new
            // placeholder has been shown.
            imageView.setTag(PLACEHOLDER_TAG_KEY, null)
            val oldDrawable = imageView.drawable
            imageView.setImageDrawable(null)
            val newDrawable = BitmapDrawable(updater.context.resources, bitmap)
            // A crossfade needs both the request's crossfade flag and a placeholder that was
            // shown. With no old drawable there is nothing to fade from, so the bitmap is set
            // directly.
            if (request.crossfade && shouldCrossfade) {
                if (oldDrawable != null) {
                    val transition = TransitionDrawable(
                        arrayOf(
                            oldDrawable,
                            newDrawable
                        )
                    )
                    imageView.setImageDrawable(transition)
                    // Fades from the old drawable to the bitmap over 300 ms.
                    transition.startTransition(CROSSFADE_DURATION)
                } else {
                    imageView.setImageDrawable(newDrawable)
                }
            } else {
                imageView.setImageDrawable(newDrawable)
            }
        }

        fun applyError(request: ImageRequest) {
            val imageView = request.imageView ?: return
            if (!imageView.isAttachedToWindow) return
            // With no error drawable, the view keeps whatever it already shows.
            request.error?.let { imageView.setImageDrawable(it) }
        }

        fun applyPlaceholder(request: ImageRequest) {
            val imageView = request.imageView ?: return
            if (!imageView.isAttachedToWindow) return
            request.placeholder?.let {
                imageView.setImageDrawable(it)
                imageView.setTag(PLACEHOLDER_TAG_KEY, true)
            }
        }
    }
}
