package ru.rustore.sdk.imaging.model

/**
 * Exception thrown when there is an attempt to use the image loader before it has been created.
 */
public class ImageLoaderNotCreatedException internal constructor(
    override val message: String,
    override val cause: Throwable? = null,
) : Throwable(message, cause)
