/*
 * Every call decodes the whole list from prefs, and every change writes the whole list back.
 * Nothing is cached, so reads always reflect the last save.
 */
package com.tools.app.activity

import com.google.gson.Gson
import common.tools.utils.SpUtils
import core.data.local.countdown.bean.CountdownBean

/** The countdown days, kept as JSON in the app's prefs. */
object CountdownStore {
    private const val KEY = "countdown_items"

    fun items(): MutableList<CountdownBean> =
        Gson().fromJson(SpUtils.getString(KEY, "[]"), Array<CountdownBean>::class.java).toMutableList()

    fun remove(bean: CountdownBean) = save(items().filter { it.id != bean.id })

    /** Replaces the day with the same id, or adds it with a new id. */
    fun update(bean: CountdownBean) {
        val list = items()
        val i = list.indexOfFirst { it.id == bean.id }
        if (i >= 0) list[i] = bean else {
            // A new id is one past the largest stored id, so stored ids 1 and 4 give 5. An empty
            // list gives 1.
            bean.id = (list.maxOfOrNull { it.id } ?: 0) + 1
            list.add(bean)
        }
        save(list)
    }

    private fun save(list: List<CountdownBean>) = SpUtils.put(KEY, Gson().toJson(list))
}
