/*
 * isSelected sits outside the constructor, so selection never affects equality.
 */
package app.media.scan

data class MediaItem(val path: String, val size: Long, val isVideo: Boolean) {
    var isSelected = false
}
