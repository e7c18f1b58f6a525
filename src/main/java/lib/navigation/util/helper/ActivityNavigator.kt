package lib.navigation.util.helper

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

object ActivityNavigator {
    fun navigate(ctx: Context, target: Class<out Activity>, extras: Array<out Pair<String, Any?>>) =
        AnkoInternals.internalStartActivity(ctx, target, extras)
}
