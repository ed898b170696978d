package com.welrinor.up.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit endpoints of the image storage: an upload stores a goal's or the profile's picture under
 * the user and answers its URL (replacing old_url when given); deletes answer a status, "success"
 * when done.
 */
interface ImageApi {
    @Multipart
    @POST("/upload_image")
    suspend fun uploadImage(
        @Part("user_id") userId: RequestBody,
        @Part("directory") directory: RequestBody,
        @Part("goal_id") goalId: RequestBody?,
        @Part("old_url") oldUrl: RequestBody?,
        @Part file: MultipartBody.Part
    ): ImageUrlResponse

    @DELETE("/delete_image")
    suspend fun deleteImageByUrl(@Query("url") url: String): ImageStatusResponse

    @DELETE("/delete_user_images_goals")
    suspend fun deleteUserImagesGoals(@Query("user_id") userId: String): ImageStatusResponse
}

data class ImageUrlResponse(val url: String)

data class ImageStatusResponse(val status: String)
