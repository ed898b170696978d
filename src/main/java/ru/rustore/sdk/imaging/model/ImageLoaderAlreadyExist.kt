package ru.rustore.sdk.imaging.model

/**
 * Exception thrown when there is an attempt to create
 * an image loader while another one already exists.
 */
public class ImageLoaderAlreadyExist internal constructor(
    override val message: String,
    override val cause: Throwable? = null,
) : Throwable(message, cause)
