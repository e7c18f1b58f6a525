/*
 * A singleton activity tracker. As lifecycle callbacks, it adds each activity in onActivityCreated
 * and removes it in onActivityDestroyed, so the list holds the activities created and not yet
 * destroyed. finishAll finishes each of them. The other callbacks do nothing.
 */
package appkit.util.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's open activities (App registers it) so that finishAll can close the app. */
class DialogHelper private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    /**
     * Loops over a copy, so removals made by onActivityDestroyed while the loop runs cannot
     * disturb it. finish only asks for destruction, so entries leave the list later.
     */
    fun finishAll() = activities.toList().forEach { it.finish() }

    /**
     * The same activity added twice stays twice, and remove takes out one entry per destroy.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
    override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = DialogHelper()
        fun getInstance() = instance
    }
}
