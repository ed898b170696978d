package com.welrinor.up.api

/**
 * Why a backend call failed: SERVER for an HTTP error answer, CONNECTION when no answer came.
 */
enum class ErrorType {
    SERVER,
    CONNECTION
}
