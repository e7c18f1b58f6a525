/*
 * Forwarding helpers for the home screen: boolean and long prefs through SpUtils, a status bar
 * setup, and a toast. They also compute a rounded ratio.
 */
package app.util.common

import android.app.Activity
import android.view.View
import common.tools.utils.SpUtils
import java.math.BigDecimal
import java.math.RoundingMode

object EmitStepF {
    fun setBoolean(key: String, value: Boolean) = SpUtils.put(key, value)
    fun getBoolean(key: String) = SpUtils.getBoolean(key)
    fun getLong(key: String) = SpUtils.getLong(key)
}

object TopBarHelper {
    fun setup(activity: Activity, view: View) = app.common.util.StatusBarHelper.setup(activity, view)
}

object ToastUtil {
    fun show(text: String) = app.common.util.ToastUtil.show(text)
}

/**
 * Any whole of 0 or less gives 0.0. Otherwise the quotient is rounded half up, so ratio(2.0, 3.0,
 * 2) is 0.67 and ratio(1.0, 3.0, 2) is 0.33.
 */
object VerifyBase {
    /** [part] / [whole] rounded to [scale] decimals; 0 when [whole] is 0. */
    fun ratio(part: Double, whole: Double, scale: Int): Double =
        if (whole <= 0) 0.0 else BigDecimal(part / whole).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
