/*
 * Provides the screen for writing a new wish or editing a saved one. start() puts the WishBean in
 * a static companion field before it launches the activity, and refreshView() reads that bean back
 * to fill in the form. An id of 0 means the wish is new. setup() wires up the tag list, the
 * completed yes/no toggle, the completion-date picker, delete and save. Saving copies the form
 * state into the same shared bean, then either inserts it or updates it through WishDbManager and
 * closes the screen.
 */
package com.client.wish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.android.flexbox.FlexboxLayoutManager
import com.client.wish.base.BaseActivity
import com.sc.clear.pattern.R

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_wish_write.*

import app.util.ActivityNavigator.DateDefaults
import app.util.ActivityNavigator.StepHolder
import app.util.ActivityNavigator.ClickBinder
import app.util.ActivityNavigator.ToastUtils
import app.util.ActivityNavigator.EmitStepF
import app.util.ActivityNavigator.TimeUtils
import app.feature.ActivityNavigator.wish.RouteLeafC
import app.feature.ActivityNavigator.wish.RouteLeafI
import app.feature.ActivityNavigator.wish.ConfirmDialog
import app.feature.ActivityNavigator.wish.WishBean
import app.feature.ActivityNavigator.wish.WishDbManager

class WishWriteActivity : BaseActivity() {
    /**
     * For a new wish this is 1 when the database is empty, otherwise one more than the last id
     * stored by setLastWishId; for an edit it is the bean's own id.
     */
    private var wishId = 0
    private var dateText = ""

    private var content: String? = ""
    /**
     * The tag adapter is given this list, so changes made here show up in the list once the
     * adapter is notified; it also holds the "add" placeholder while the screen is open.
     */
    private var tags: MutableList<String> = ArrayList()
    private var isCompleted = false
    private var isEdit = false
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Fallback year, month and day for when an edited wish has 0 stored, meaning no completion
     * date.
     */
    private var defaultDate: IntArray? = DateDefaults.defaults()
    private var tagAdapter: TagAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wish_write
    }

    /**
     * Reads the last id handed to a new wish, kept under the key "wish_id", so the next new wish
     * can get the following number.
     */
    fun getLastWishId(): Int {
        return EmitStepF.getInt("wish_id")
    }

    public fun setLastWishId(wishId: Int) {
        EmitStepF.putInt("wish_id", wishId)
    }


    override fun refreshView() {
        // After the process was killed, start() has handed no wish to this screen.
        if (currentWish == null) {
            finish()
            return
        }
        // A wish with id 0 has not been saved yet
        if (currentWish?.id == 0) {
            isEdit = false
            tv_title.text = "记录心愿"
            // Example: with wishes in the database and a stored last id of 5, the new wish gets id
            // 6; with no wishes it gets 1, whatever id is stored.
            wishId = if (WishDbManager.getAll().size == 0) 1 else getLastWishId() + 1
            // The creation timestamp is set only for new wishes, so an edit keeps the date the
            // wish was first written.
            dateText = SimpleDateFormat("yyyy-MM-dd HH:mm").format(TimeUtils.getCurrentTime())
            tv_date.text = "写于$dateText"

        } else {
            isEdit = true
            tv_title.text = "编辑心愿"
            wishId = currentWish?.id ?: 0
            dateText = currentWish?.date.toString()
            tv_date.text = dateText

            content = currentWish?.content
            et_content.setText(content)

            if (!currentWish?.tags.isNullOrEmpty()) {
                // Inserting at index 0 places the saved tags ahead of entries already in the list,
                // such as the "add" placeholder, so that placeholder stays last.
                currentWish?.tags?.let { tags.addAll(0, it) }
            }

            // The !! throws if the bean's isCompleted is null.
            isCompleted = currentWish?.isCompleted!!

            // A stored 0 counts as "no completion date", so the picker and label start from
            // defaultDate instead; for example, year 0 becomes defaultDate[0].
            year = if (currentWish?.year!! != 0) currentWish?.year!! else defaultDate!![0]
            month = if (currentWish?.month!! != 0) currentWish?.month!! else defaultDate!![1]
            day = if (currentWish?.month!! != 0) currentWish?.day!! else defaultDate!![2]

            tv_complete_time.text = "$year-$month-$day"

            ll_wish_complete.visibility = View.VISIBLE
            if (isCompleted) {
                tv_yes.setBackgroundResource(R.drawable.bg_wish_selected)
                tv_no.setBackgroundResource(0)
                ll_complete_time.visibility = View.VISIBLE
            } else {
                tv_yes.setBackgroundResource(0)
                tv_no.setBackgroundResource(R.drawable.bg_wish_selected)
            }

            tv_delete.visibility = View.VISIBLE
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        StepHolder.bindTop(this, rl_write_top)
        StepHolder.setup(this)

        rv_tag.layoutManager = FlexboxLayoutManager(this)
        tagAdapter = TagAdapter(this, 1)
        rv_tag.adapter = tagAdapter
        // Placeholder item that the adapter shows as the add-tag button; saveWish() removes it
        // before the tags are stored.
        tags.add("add")
        tagAdapter?.setNewData(tags)
        // A tap on the delete icon removes the tag at that position; a tap on the placeholder
        // opens the tag input dialog, and the confirmed text is inserted at the front so the
        // placeholder stays last.
        tagAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> tagAdapter?.remove(position)
                R.id.tv_tag -> {
                    if (tags[position] == "add") {
                        RouteLeafI(this).apply {
                            setListener(object : RouteLeafI.Listener {
                                override fun onConfirm(content: String) {
                                    tags.add(0, content)
                                    tagAdapter?.notifyDataSetChanged()
                                }
                            })
                        }.show()
                    }
                }
            }
        }

        iv_back.setOnClickListener { finish() }
        // Choosing "yes" shows the completion-time row; isCompleted then decides in saveWish()
        // whether the date is stored.
        tv_yes.setOnClickListener {
            tv_yes.setBackgroundResource(R.drawable.bg_wish_selected)
            tv_yes.setTextColor(resources.getColor(R.color.text_selected))
            tv_no.setTextColor(resources.getColor(R.color.text_dark))
            tv_no.setBackgroundResource(0)

            ll_complete_time.visibility = View.VISIBLE

            isCompleted = true

        }
        tv_no.setOnClickListener {
            tv_yes.setBackgroundResource(0)
            tv_no.setBackgroundResource(R.drawable.bg_wish_selected)
            tv_no.setTextColor(resources.getColor(R.color.text_selected))
            tv_yes.setTextColor(resources.getColor(R.color.text_dark))

            ll_complete_time.visibility = View.GONE

            isCompleted = false

        }
        // The picker opens on the current year/month/day and writes the chosen values back into
        // those fields and the label.
        ClickBinder.bind(tv_complete_time, object : ClickBinder.Listener {
            override fun onClick() {
                val datePicker = RouteLeafC(this@WishWriteActivity, year, month, day)
                datePicker.setListener(object : RouteLeafC.Listener {
                    override fun onDateSet(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
                        year = selectedYear
                        month = selectedMonth
                        day = selectedDay
                        tv_complete_time.text = "$year-$month-$day"
                    }

                })
                datePicker.show()
            }
        })

        ClickBinder.bind(tv_delete, object : ClickBinder.Listener {
            override fun onClick() {
                ConfirmDialog(this@WishWriteActivity).apply {
                    setListener(object : ConfirmDialog.Listener {
                        override fun onDeleteConfirmed() {
                            // Deletes the bean that start() handed in, then closes the screen.
                            currentWish?.let { WishDbManager.delete(it) }
                            ToastUtils.showToast("删除成功")
                            finish()
                        }
                    })
                }.show()
            }
        })
        ClickBinder.bind(tv_save, object : ClickBinder.Listener {
            override fun onClick() {
                validateAndSave()
            }
        })
    }

    /**
     * TextUtils.isEmpty only checks for zero length, so content made only of spaces still passes
     * and is saved.
     */
    private fun validateAndSave() {
        if (TextUtils.isEmpty(et_content.text.toString())) {
            Toast.makeText(this, "愿望内容不能为空~", Toast.LENGTH_SHORT).show()
            return
        }
        saveWish()
    }

    private fun saveWish() {
        // Only new wishes record their id, so the next new wish gets this id plus one.
        if (!isEdit) setLastWishId(wishId)
        // Removes the first "add" entry so the placeholder is never stored as a tag.
        tags.remove("add")

        currentWish?.id = wishId
        currentWish?.date = dateText
        currentWish?.content = et_content.text.toString()
        currentWish?.tags = tags
        currentWish?.isCompleted = isCompleted
        // An incomplete wish stores 0 for year, month and day, which refreshView() later reads as
        // "no date".
        if (isCompleted) {
            currentWish?.year = year
            currentWish?.month = month
            currentWish?.day = day
        } else {
            currentWish?.year = 0
            currentWish?.month = 0
            currentWish?.day = 0
        }
        if (currentWish != null) {
            if (isEdit) {
                WishDbManager.update(currentWish!!)
            } else {
                WishDbManager.insert(currentWish!!)
            }
        }
        finish()
    }

    companion object Companion {
        /**
         * Static handoff between start() and refreshView(); the bean stays shared and is changed
         * in place by saveWish().
         */
        private var currentWish: WishBean? = null
        /**
         * Must be used to open this screen, because refreshView() finishes the activity at once
         * when no bean has been set.
         */
        fun start(activity: Activity, wishBean: WishBean) {
            currentWish = wishBean
            activity.startActivity(Intent(activity, WishWriteActivity::class.java))
        }
    }
}
