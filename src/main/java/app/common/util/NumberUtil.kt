package app.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BigDecimal(value) keeps the double's exact binary value, so 2.675 rounded to 2 places gives
 * 2.67, not 2.68.
 */
object NumberUtil {
    fun round(value: Double, scale: Int) = BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
