package support.navigation.intent.internals

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

object ActivityNavigator {
    fun launch(activity: Activity, clazz: Class<out Activity>, vararg params: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(activity, clazz, params)
}
