/*
 * Lets the user pick one of three sort orders by radio button and reports the choice as an integer
 * code when the sure button is tapped. Both buttons close the dialog, and the listener is only
 * consulted on the sure path.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import com.sc.clear.pattern.R

import app.util.dialog.DialogHelper

class SortDialog(mContext: Context) : BaseDialog(mContext) {

    interface OnSortListener {
        fun onSort(type: Int)
    }

    @JvmField
    val context: Context = mContext

    @JvmField
    var listener: OnSortListener? = null

    fun setListener(sortListener: OnSortListener) {
        listener = sortListener
    }

    /**
     * Checks the buttons in name, size, time order and reports the first checked one, so with size
     * checked onSort(2) fires. If none is checked or no listener is set, nothing is reported, but
     * the dialog still closes.
     */
    private fun onSortClicked(view: View) {
        // 1 = by name, 2 = by size, 3 = by time
        when {
            findViewById<RadioButton>(R.id.rb_sort_name).isChecked -> listener?.onSort(1)
            findViewById<RadioButton>(R.id.rb_sort_size).isChecked -> listener?.onSort(2)
            findViewById<RadioButton>(R.id.rb_sort_time).isChecked -> listener?.onSort(3)
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    public override fun initViews() {
        DialogHelper.attach(context as Activity, findViewById<FrameLayout>(R.id.fl_g_a), 1)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { onSortClicked(it) }
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getInAnimator(): AnimatorSet? {
        return null
    }

    override fun getOutAnimator(): AnimatorSet? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sort
    }
}
