package common.util.tools

import common.tools.utils.SpUtils

object Store {
    fun put(key: String, value: String?) = SpUtils.put(key, value)
}
