/*
 * Reads a CountdownBean from the "bean" extra and shows its title and date. On save, it writes the
 * edits back into that bean, passes it to CountdownStore.update and finishes. start builds the
 * matching intent.
 */
package com.tools.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import com.sc.clear.pattern.R
import com.tools.app.base.BaseActivity
import core.data.local.countdown.bean.CountdownBean
import core.utils.common.DialogHelper

/** Edits a countdown day's title and date and saves it through CountdownStore. */
class CountdownEditActivity : BaseActivity() {
    override val layoutId: Int get() = R.layout.activity_countdown_edit

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing, so the activity is opened through start.
        val bean = intent.getSerializableExtra("bean") as CountdownBean
        DialogHelper.bind(this, findViewById(R.id.rl_top))
        val title = findViewById<EditText>(R.id.et_title)
        val picker = findViewById<DatePicker>(R.id.dp_date)
        title.setText(bean.title)
        // Year 0 leaves the picker on its default date. DatePicker months are 0-based while the
        // bean stores 1..12, which is why 1 is subtracted here and added on save.
        if (bean.year != 0) picker.updateDate(bean.year, bean.month - 1, bean.day)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener {
            bean.title = title.text.toString()
            bean.year = picker.year
            bean.month = picker.month + 1
            bean.day = picker.dayOfMonth
            CountdownStore.update(bean)
            finish()
        }
    }

    override fun initData() {}

    companion object {
        fun start(activity: Activity, bean: CountdownBean) =
            activity.startActivity(Intent(activity, CountdownEditActivity::class.java).putExtra("bean", bean))
    }
}
