/*
 * Supplies Coil with an image loader that keeps images in a memory cache and a disk cache, and
 * that can decode SVG and animated images.
 */
package app.di3

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

class ImageLoaderProvider(private val context: Context) : ImageLoaderFactory {
    /**
     * Each call builds a separate loader with its own cache objects.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).build() }
        .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("coil_images_cache")).build() }
        .components {
            // ImageDecoderDecoder relies on the platform ImageDecoder, which exists only from API
            // 28, so the version check below is required.
            add(SvgDecoder.Factory())
            // SvgDecoder always comes first; on API 28 and above ImageDecoderDecoder follows it,
            // on older versions GifDecoder.
            if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
        }
        .build()
}
