/*
 * Single holder reached through getInstance: setRubbishSize overwrites the value, which starts at
 * 0 and lives only in memory.
 */
package app.manager.common

/** The WeChat junk amount (MB) the scan found, for the clean progress and result pages. */
class ActivityNavigator private constructor() {
    private var size = 0
    val rubbishSize: Int get() = size

    fun setRubbishSize(value: Int) {
        size = value
    }

    companion object {
        private val instance = ActivityNavigator()
        fun getInstance() = instance
    }
}
