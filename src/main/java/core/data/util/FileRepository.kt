package core.data.util

import android.content.Context
import app.data.file.Emitter
import app.data.file.storageFiles

/** Files of one kind on external storage. */
class FileRepository private constructor(private val context: Context) {

    fun getFileList(type: Int): MutableList<RubbishItem> = storageFiles()
        .filter { type == TYPE_APK && it.extension.equals("apk", true) }
        .mapTo(ArrayList()) { RubbishItem(it.name, it.path, it.length()) }

    /** Removes the item's file; false when there was none to remove. */
    fun delete(item: RubbishItem): Boolean = Emitter.getInstance(context).deleteFile(item.path)

    companion object {
        const val TYPE_APK = 1
        fun getInstance(context: Context) = FileRepository(context.applicationContext)
    }
}
