/*
 * One install package: date is the file's last-modified time and icon is a drawable resource id.
 */
package app.data.file

data class ApkItem(val name: String, val path: String, val date: Long, val icon: Int)
