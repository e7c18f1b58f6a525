package core.util.kit

import common.tools.utils.SpUtils

object EmitStepF {
    fun getLong(key: String) = SpUtils.getLong(key)
    fun putLong(key: String, value: Long) = SpUtils.put(key, value)
}
