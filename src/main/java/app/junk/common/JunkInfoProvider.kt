package app.junk.common

import android.os.Environment
import java.io.File

/** Junk files on external storage: temporary, log, backup and cache files. */
object JunkInfoProvider {
    private val kinds = setOf("tmp", "temp", "log", "bak", "cache")

    fun getJunkInfo(): List<File> = Environment.getExternalStorageDirectory().walk()
        .filter { it.isFile && it.extension.lowercase() in kinds }.toList()
}
