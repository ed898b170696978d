package com.welrinor.up.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.welrinor.up.util.compressImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Throws if bitmap is null; uriPhoto is set before compression, so it changes even if compression
 * later fails.
 */
internal suspend fun changePhotoResult(presenter: EditGoalPresenter, bitmap: Bitmap?, uri: Uri) {
    withContext(Dispatchers.Main) {
        presenter.uriPhoto = uri
    }

    // Compression runs in the caller's context; UI updates go back to the main thread
    val stream: ByteArrayOutputStream = bitmap!!.compressImage()

    withContext(Dispatchers.Main) {
        presenter.byteArrayPhoto = stream.toByteArray()
        // The shown photo is decoded from the compressed bytes, so it matches what gets saved
        // rather than the original bitmap.
        val photo = BitmapFactory.decodeStream(ByteArrayInputStream(presenter.byteArrayPhoto))
        presenter.isRemoveGoalPhoto = false
        presenter.view.changePhotoResult(photo!!)
    }
}
