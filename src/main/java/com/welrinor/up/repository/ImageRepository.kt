/*
 * Uploads and deletes images through `ApiFactory.imageApi` and turns the results into `ApiResult`
 * values. Both upload methods first enforce a size limit, then build plain-text multipart fields
 * and a JPEG file part, and send them through one shared `uploadImage` call. The goal and profile
 * uploads differ only in the directory field, the file name and whether a goal id is sent. Server
 * errors become `ErrorType.SERVER` and I/O failures become `ErrorType.CONNECTION`.
 */
package com.welrinor.up.repository

import com.welrinor.up.api.ApiFactory
import com.welrinor.up.api.ApiResult
import com.welrinor.up.api.ErrorType
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * The default limit is 5 × 1024 × 1024 = 5,242,880 bytes.
 */
class ImageRepository(
    private val maxFileSizeBytes: Long = 5 * 1024 * 1024,
) {
    suspend fun uploadGoalImage(
        userId: String,
        goalId: String,
        byteArray: ByteArray,
        oldUrl: String?
    ): ApiResult<String> {
        // Oversized data throws instead of returning `ApiResult.Error`, so callers must catch
        // `FileTooLargeException` separately. The check uses strict `>`, so a file of exactly
        // 5,242,880 bytes passes.
        if (byteArray.size > maxFileSizeBytes)
            throw FileTooLargeException(byteArray.size.toLong(), maxFileSizeBytes)
        
        val userIdPart = userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val goalIdPart = goalId.toRequestBody("text/plain".toMediaTypeOrNull())
        val directoryPart = "goal".toRequestBody("text/plain".toMediaTypeOrNull())
        // When `oldUrl` is null, no body is built and null is passed for that part.
        val oldUrlPart = oldUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The file name comes from `goalId`, e.g. "g7" gives "g7.jpg", and the bytes are labelled
        // JPEG whatever their real format.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            "$goalId.jpg",
            byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        return try {
            // These arguments must stay in the same order as the `uploadImage` parameters: user,
            // directory, goal, old URL, file.
            val response = ApiFactory.imageApi.uploadImage(
                userIdPart,
                directoryPart,
                goalIdPart,
                oldUrlPart,
                filePart
            )
            ApiResult.Success(response.url)
        } catch (_: HttpException) {
            ApiResult.Error(ErrorType.SERVER)
        } catch (_: IOException) {
            ApiResult.Error(ErrorType.CONNECTION)
        }
    }

    suspend fun uploadProfileImage(
        userId: String,
        byteArray: ByteArray,
        oldUrl: String?
    ): ApiResult<String> {
        if (byteArray.size > maxFileSizeBytes)
            throw FileTooLargeException(byteArray.size.toLong(), maxFileSizeBytes)

        val userIdPart = userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val directoryPart = "profile".toRequestBody("text/plain".toMediaTypeOrNull())
        val oldUrlPart = oldUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData(
            "file",
            "$userId.jpg",
            byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        return try {
            val response = ApiFactory.imageApi.uploadImage(
                userIdPart,
                directoryPart,
                null,
                oldUrlPart,
                filePart
            )
            ApiResult.Success(response.url)
        } catch (_: HttpException) {
            ApiResult.Error(ErrorType.SERVER)
        } catch (_: IOException) {
            ApiResult.Error(ErrorType.CONNECTION)
        }
    }

    suspend fun deleteImageByUrl(imageUrl: String): ApiResult<Boolean> {
        return try {
            val response = ApiFactory.imageApi.deleteImageByUrl(imageUrl)
            // A call that completes but reports any status other than exactly "success" still
            // yields `Success(false)`.
            ApiResult.Success(response.status == "success")
        } catch (_: HttpException) {
            ApiResult.Error(ErrorType.SERVER)
        } catch (_: IOException) {
            ApiResult.Error(ErrorType.CONNECTION)
        }
    }

    suspend fun deleteUserImagesGoals(uid: String): ApiResult<Boolean> {
        return try {
            val response = ApiFactory.imageApi.deleteUserImagesGoals(uid)
            ApiResult.Success(response.status == "success")
        } catch (_: HttpException) {
            ApiResult.Error(ErrorType.SERVER)
        } catch (_: IOException) {
            ApiResult.Error(ErrorType.CONNECTION)
        }
    }

    class FileTooLargeException(actualSize: Long, maxAllowedSize: Long) : 
        RuntimeException("Файл слишком большой: ${actualSize} байт (максимум ${maxAllowedSize} байт)")
}
