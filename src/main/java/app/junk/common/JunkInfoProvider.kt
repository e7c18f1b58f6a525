/*
 * getJunkInfo walks all of external storage on each call and compares extensions in lower case, so
 * "APP.LOG" counts.
 */
package app.junk.common

import app.data.file.storageFiles
import java.io.File

/** Junk files on external storage: temporary, log, backup and cache files. */
object JunkInfoProvider {
    private val kinds = setOf("tmp", "temp", "log", "bak", "cache")

    fun getJunkInfo(): List<File> = storageFiles().filter { it.extension.lowercase() in kinds }.toList()
}
