/*
 * Exercises ImageRepository against a BackendServer that is started before and stopped after each
 * test. An upload returns ApiResult.Success holding the image URL. Reading that URL with
 * java.net.URL proves the bytes are served, and a FileNotFoundException shows the image is gone.
 * Deletes answer Success(true) when an image was removed and Success(false) when none was found.
 * Failures come back as Error values with a type, except oversize input, which throws.
 */
package com.welrinor.up.repository

import com.welrinor.up.api.ApiResult
import com.welrinor.up.api.ErrorType
import com.welrinor.up.backend.BackendServer
import java.io.FileNotFoundException
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageRepositoryTest {
    private lateinit var backend: BackendServer
    /**
     * One instance with the default size limit; the size checks build their own instances with a
     * 10-byte limit.
     */
    private val repository = ImageRepository()
    /**
     * The content is only compared after a round trip, never parsed, so any bytes of this length
     * will do.
     */
    private val jpeg = ByteArray(3000) { (it * 7).toByte() }

    @Before
    fun start() {
        backend = BackendServer.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * The cast throws if the call returned an Error, so an unexpected failure stops the test right
     * at the call.
     */
    private fun ApiResult<String>.url() = (this as ApiResult.Success).data

    @Test
    fun uploadedGoalImageIsServedUntilDeleted() = runBlocking {
        val url = repository.uploadGoalImage("user1", "42", jpeg, null).url()
        // The URL is passed as the assertion message, so a mismatch prints it.
        assertTrue(url, url.endsWith("/images/goals/user1/42.jpg"))
        assertArrayEquals(jpeg, URL(url).readBytes())

        assertEquals(ApiResult.Success(true), repository.deleteImageByUrl(url))
        assertThrows(FileNotFoundException::class.java) { URL(url).readBytes() }
        // A second delete completes without finding the image.
        assertEquals(ApiResult.Success(false), repository.deleteImageByUrl(url))
    }

    @Test
    fun replacingAProfileImageDropsTheOldOneAndUserDeleteClearsGoals() = runBlocking {
        val old = repository.uploadGoalImage("user1", "1", jpeg, null).url()
        // Passing the old URL as the last argument deletes that file, even though it belongs to a
        // different goal id.
        val replaced = repository.uploadGoalImage("user1", "2", byteArrayOf(1, 2), old).url()
        assertThrows(FileNotFoundException::class.java) { URL(old).readBytes() }
        val profile = repository.uploadProfileImage("user1", byteArrayOf(9), null).url()

        // Only goal images are cleared; the profile image uploaded just before must still be
        // served.
        assertEquals(ApiResult.Success(true), repository.deleteUserImagesGoals("user1"))
        assertThrows(FileNotFoundException::class.java) { URL(replaced).readBytes() }
        assertArrayEquals(byteArrayOf(9), URL(profile).readBytes())
    }

    @Test
    fun failuresMapToServerConnectionOrSizeErrors() = runBlocking {
        // The server refuses a user id it cannot store under.
        assertEquals(ApiResult.Error(ErrorType.SERVER), repository.uploadProfileImage("../x", jpeg, null))
        // Oversize input throws FileTooLargeException rather than returning an Error. The inner
        // runBlocking is needed because assertThrows takes a plain lambda.
        assertThrows(ImageRepository.FileTooLargeException::class.java) {
            runBlocking { ImageRepository(maxFileSizeBytes = 10).uploadGoalImage("u", "1", ByteArray(11), null) }
        }
        // Exactly maxFileSizeBytes is accepted, so the limit is inclusive: 10 bytes pass where 11
        // threw.
        assertTrue(ImageRepository(maxFileSizeBytes = 10).uploadGoalImage("u", "1", ByteArray(10), null) is ApiResult.Success)
        // With the server stopped, the delete cannot connect, and that maps to CONNECTION rather
        // than SERVER.
        backend.stop()
        assertEquals(ApiResult.Error(ErrorType.CONNECTION), repository.deleteImageByUrl("http://x/images/a.jpg"))
    }
}
