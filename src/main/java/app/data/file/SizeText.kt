/*
 * All helpers format through app.core.util.SizeFormatter; sizeValue and sizeUnit split that text
 * where the digits and dots end, so 512 bytes gives "512" and "B".
 */
package app.data.file

import app.core.util.SizeFormatter

fun formatSize(size: Long): String = SizeFormatter.format(size)

fun sizeText(size: Long): String = formatSize(size)

/** The number of formatSize, e.g. "1.50" of "1.50MB". */
fun sizeValue(size: Long): String = formatSize(size).takeWhile { it.isDigit() || it == '.' }

/** The unit of formatSize, e.g. "MB" of "1.50MB". */
fun sizeUnit(size: Long): String = formatSize(size).dropWhile { it.isDigit() || it == '.' }
