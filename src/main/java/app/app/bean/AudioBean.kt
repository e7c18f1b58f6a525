/*
 * isSelected lives outside the constructor, so equals and hashCode ignore it; time returns date.
 */
package app.app.bean

data class AudioBean(val name: String, val path: String, val size: Long, val date: Long) {
    var isSelected = false
    val time: Long get() = date
}
