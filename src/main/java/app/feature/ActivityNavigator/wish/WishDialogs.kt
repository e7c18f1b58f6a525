/*
 * Three small dialogs that report through a listener set before show: ConfirmDialog calls
 * onDeleteConfirmed from its positive button, RouteLeafI passes the typed text, and RouteLeafC
 * passes the picked date. With no listener set, a button only closes its dialog.
 */
package app.feature.ActivityNavigator.wish

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.widget.EditText
import app.util.ActivityNavigator.DateDefaults

/** Asks before a wish is deleted. */
class ConfirmDialog(private val activity: Activity) {
    interface Listener { fun onDeleteConfirmed() }

    private var listener: Listener? = null

    fun setListener(l: Listener) { listener = l }

    fun show() {
        AlertDialog.Builder(activity).setMessage("确定删除这个心愿吗？").setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> listener?.onDeleteConfirmed() }.show()
    }
}

/** Asks for a tag's text. */
class RouteLeafI(private val activity: Activity) {
    interface Listener { fun onConfirm(content: String) }

    private var listener: Listener? = null

    fun setListener(l: Listener) { listener = l }

    fun show() {
        val input = EditText(activity)
        AlertDialog.Builder(activity).setTitle("添加标签").setView(input).setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> input.text.toString().trim().let { if (it.isNotEmpty()) listener?.onConfirm(it) } }.show()
    }
}

/** Picks a date; month is 1-12 both ways, and a year of 0 starts on today. */
class RouteLeafC(private val activity: Activity, private val year: Int, private val month: Int, private val day: Int) {
    interface Listener { fun onDateSet(selectedYear: Int, selectedMonth: Int, selectedDay: Int) }

    private var listener: Listener? = null

    fun setListener(l: Listener) { listener = l }

    fun show() {
        // !! throws when DateDefaults returns null; its month is taken as 1-based too, since 1 is
        // subtracted below.
        val start = if (year == 0) DateDefaults.defaults()!! else intArrayOf(year, month, day)
        // DatePickerDialog counts months from 0: a stored month 3 opens as index 2, and picking it
        // reports 3 again.
        DatePickerDialog(activity, { _, y, m, d -> listener?.onDateSet(y, m + 1, d) }, start[0], start[1] - 1, start[2]).show()
    }
}
