// Stand-in for the store SDK's result type ru.rustore.sdk.core.tasks.Task (not served here): an
// already finished result whose success or failure listeners run at once.
package ru.rustore.sdk.core.tasks

class Task<T> private constructor(private val result: T?, private val error: Throwable?) {
    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (error == null) listener(result as T)
    }

    fun addOnFailureListener(listener: (Throwable) -> Unit): Task<T> = apply {
        if (error != null) listener(error)
    }

    companion object {
        fun <T> success(result: T) = Task(result, null)
        fun <T> failure(error: Throwable) = Task<T>(null, error)
    }
}
