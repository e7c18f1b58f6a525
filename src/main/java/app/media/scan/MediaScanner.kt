/*
 * scanResult walks external storage once into a list, then sorts the files into videos and photos
 * by lowercased extension, keeping sizes in bytes. The Result holds the application context so
 * delete can remove files through app.data.file.Emitter.
 */
package app.media.scan

import android.content.Context
import app.data.file.Emitter
import app.data.file.storageFiles

/** The videos and photos on external storage. */
object MediaScanner {
    private val videoTypes = setOf("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv")
    private val photoTypes = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

    class Result(private val context: Context, val videos: List<MediaItem>, val photos: List<MediaItem>) {
        /** True when the item was found by the scan and its file is now removed. */
        fun delete(item: MediaItem): Boolean =
            (item in videos || item in photos) && Emitter.getInstance(context).deleteFile(item.path)
    }

    fun scanResult(context: Context): Result {
        val files = storageFiles().toList()
        fun of(types: Set<String>, video: Boolean) =
            files.filter { it.extension.lowercase() in types }.map { MediaItem(it.path, it.length(), video) }
        return Result(context.applicationContext, of(videoTypes, true), of(photoTypes, false))
    }
}
