/*
 * Wires the image loader's parts together as lazy holders, so each object is built on its first
 * access and pulls in the values of the holders it depends on. The first read of imageExecutor
 * builds the whole chain of executor, cache store, pipeline, target updater and transformer. The
 * shared instance is kept in a volatile companion field.
 */
package ru.rustore.sdk.imaging.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import java.util.concurrent.ThreadPoolExecutor

internal class ImageLoaderComponents(context: Context) {
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    private val memoryCacheSize = lazy {
        // Heap limit in KB: a 256 MB heap gives 262144 KB, and a third of that gives a cache of
        // 87381 KB.
        val maxMemoryKB: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSizeKB: Int = maxMemoryKB / 3

        LruBitmapCache(cacheSizeKB)
    }
    val executor = lazy(ExecutorFactory)

    val cacheStore = lazy(ImageStoreFactory)
    val memoryCache = lazy { MemoryCache(memoryCacheSize.value) }

    val contextSource = lazy(ContextSourceFactory(context))
    val fetcher = lazy { ImageFetcher(contextSource.value) }

    /**
     * bitmapPool is declared further down, but this lambda runs only on first access after
     * construction, so the order of declaration does not matter.
     */
    val pipeline = lazy { ImagePipeline(memoryCache.value, fetcher.value, bitmapPool.value) }
    val imageTargetUpdater = lazy { ImageTargetUpdater(context, mainHandler.value) }
    val transformer = lazy(TransformerFactory)

    val bitmapPool = lazy { BitmapPool() }
    val imageExecutor = lazy {
        ImageExecutor(
            executor.value,
            cacheStore.value,
            pipeline.value,
            imageTargetUpdater.value,
            transformer.value
        )
    }

    companion object {
        @Volatile
        var instance: ImageLoaderComponents? = null
    }
}
