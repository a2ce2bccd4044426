/*
 * A no-argument factory whose kind picks which context-based object it builds: a navigation
 * controller, a storage file, an image loader, a disk cache or the notifications database. Kinds 1
 * and 2 make the same call.
 */
package app.dialog

import android.content.Context
import cache.DiskCacheBuilder
import coroutines.NavControllerFactory
import files.FileResolver
import imageloading.ImageLoaderBuilder
import io.ktor.utils.io.internal.c_2
import storage.StorageFiles
import tech.torravel.notifications.data.database.NotificationsDatabase

class ContextSingletonLambda(
  val context: Context,
  val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> NavControllerFactory.create(context)
    1 -> StorageFiles.fileFor(
      context,
    )
    2 -> StorageFiles.fileFor(
      context,
    )
    3 -> ImageLoaderBuilder(
      context,
    ).build()
    4 -> {
      val builder = DiskCacheBuilder()
      val cacheDir = context.cacheDir
      // The cache lives in a fixed subdirectory of the app's cache directory.
      val directory = FileResolver.resolve(cacheDir, "coil_images_cache")
      builder.directory = c_2.h(directory)
      builder.build()
    }
    else -> NotificationsDatabase.Companion.create(
      context,
    )
  }
}
