package com.welrinor.up.api

/**
 * Outcome of a backend call: the data, or the kind of failure (the server answered with an error, or
 * it could not be reached).
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val type: ErrorType) : ApiResult<Nothing>()
}
