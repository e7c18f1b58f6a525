/*
 * Lists audio by walking all of external storage through storageFiles and keeping files whose
 * lowercased extension is in types. Each read of musics walks the disk again and returns a new
 * list, and delete removes by path through app.data.file.Emitter.
 */
package app.app.bean

import android.content.Context
import app.data.file.Emitter
import app.data.file.storageFiles

/** The audio files on external storage. */
class MusicDatabase private constructor(private val context: Context) {
    private val types = setOf("mp3", "wav", "m4a", "aac", "flac", "ogg", "amr", "wma")

    val musics: MutableList<AudioBean>
        get() = storageFiles()
            .filter { it.extension.lowercase() in types }
            .mapTo(ArrayList()) { AudioBean(it.name, it.path, it.length(), it.lastModified()) }

    /** Deletes the file; true when it is gone. */
    fun delete(bean: AudioBean): Boolean = Emitter.getInstance(context).deleteFile(bean.path)

    companion object {
        // Each call makes a new instance around the application context, so no Activity is held.
        fun getInstance(context: Context) = MusicDatabase(context.applicationContext)
    }
}
