package core.navigator.kit

object ActivityNavigator {
    /** What the WeChat clean removed: [size] is the amount (MB) the scan found. */
    class CleanInfo(val size: Int)

    fun getCleanInfo() = CleanInfo(app.manager.common.ActivityNavigator.getInstance().rubbishSize)
}
