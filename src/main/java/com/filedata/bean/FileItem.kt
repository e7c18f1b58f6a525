/*
 * The data for one file row. Its size is read from disk once, at construction, and is 0 when the
 * file does not exist.
 */
package com.filedata.bean

import java.io.File

/** A listed file; type says how it is cleaned (2 cache, 3 temp, 1/4/5 deleted). */
class FileItem(val name: String, val path: String, val date: Long, var isSelect: Boolean, val icon: Int, val type: Int) {
    val size: Long = File(path).length()
}
