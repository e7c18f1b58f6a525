/*
 * put forwards any key and nullable value to common SpUtils.put unchanged.
 */
package app.common.util

import common.tools.utils.SpUtils

object EmitStepF {
    fun put(key: String, value: Any?) = SpUtils.put(key, value)
}
