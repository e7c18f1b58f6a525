/*
 * Finds files by walking external storage top-down and removes them by path. storageFiles is lazy
 * and yields only regular files, so each consumer walks the disk again. getFilesByType instead
 * asks FileRepository for its list and wraps each entry as an ApkItem, and every removal ends in
 * deleteFile.
 */
package app.data.file

import android.content.Context
import android.os.Environment
import com.filedata.bean.FileItem
import com.sc.clear.pattern.R
import core.data.util.FileRepository
import java.io.File

/** Every file on external storage. */
fun storageFiles(): Sequence<File> = Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }

/** Large files and install packages on external storage, and their removal. */
class Emitter private constructor(private val context: Context) {

    /**
     * The bound is inclusive: a file of exactly 10,485,760 bytes is listed.
     */
    val largeFile: MutableList<FileItem>
        get() = storageFiles().filter { it.length() >= LARGE_FILE_BYTES }
            .mapTo(ArrayList()) { FileItem(it.name, it.path, it.lastModified(), false, R.drawable.ic_file, 4) }

    /** 1 = install packages (.apk). */
    fun getFilesByType(type: Int): MutableList<ApkItem> = FileRepository.getInstance(context).getFileList(type)
        .mapTo(ArrayList()) { ApkItem(it.name, it.path, File(it.path).lastModified(), R.drawable.ic_apk) }

    fun clearCache(path: String) = deleteFile(path)

    fun clearTemp(path: String) = deleteFile(path)

    /** Deletes the file (or folder); true when it existed and is gone. */
    fun deleteFile(path: String): Boolean = File(path).let { it.exists() && it.deleteRecursively() }

    companion object {
        const val LARGE_FILE_BYTES = 10L * 1024 * 1024
        /**
         * Each call makes a new instance around the application context, so no Activity is held.
         */
        fun getInstance(context: Context) = Emitter(context.applicationContext)
    }
}
