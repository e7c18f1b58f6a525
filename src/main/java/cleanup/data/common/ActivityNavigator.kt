/*
 * A singleton over JunkInfoProvider's items. Each read rescans them and sums length() in bytes,
 * then divides by 1024 with whole-number division, so 3000 bytes reads as 2 KB.
 */
package cleanup.data.common

import app.junk.common.JunkInfoProvider

class ActivityNavigator private constructor() {
    /** The junk on storage in KB; setting it to 0 cleans that junk. */
    var totalRubbishSize: Int
        get() = (JunkInfoProvider.getJunkInfo().sumOf { it.length() } / 1024).toInt()
        set(value) {
            // Only 0 acts, deleting every item found at that moment; any other value does nothing.
            if (value == 0) JunkInfoProvider.getJunkInfo().forEach { it.delete() }
        }

    companion object {
        private val instance = ActivityNavigator()
        fun getInstance() = instance
    }
}
