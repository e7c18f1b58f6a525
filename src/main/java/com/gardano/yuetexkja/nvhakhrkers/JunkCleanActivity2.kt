/*
 * Lists APK files from FileRepository on a screen where the user checks items and deletes the
 * checked ones. Loading runs in a Flowable subscribed on the io scheduler: loadApkFiles stores the
 * repository list in fileList and completes, and the completion, observed on the main thread,
 * builds the RecyclerView over that list. Item clicks and the select-all icon flip each item's
 * isChecked, keep allSelected in step with the icon, and call updateSelectionUi to recompute the
 * count label, the clear button and the summed size. The clear button passes two confirm steps
 * before deleteItems removes checked files; the load subscription is disposed on back and on
 * destroy.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cleaner.app.base.BaseActivity
import com.custom.widget.AnimatedNumberView
import com.recycler.adapter.RubbishAdapter
import com.sc.clear.pattern.R
import core.data.util.FileRepository
import core.data.util.RubbishItem
import core.data.util.format
import core.helper.util.confirmAction
import core.helper.util.runOnWorker
import core.helper.util.showAd
import core.helper.util.showDeleteConfirm
import core.ui.util.ClickHelper
import app.common.util.StatusBarHelper
import core.ui.util.Toaster
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JunkCleanActivity2 : BaseActivity() {

    /**
     * Holds the load subscription so onBackPressed and onDestroy can dispose it; null until
     * loadRubbish runs.
     */
    private var disposable: Disposable? = null
    private var adapter: RubbishAdapter? = null

    /**
     * Replaced by loadApkFiles and handed to the adapter; its size decides whether the select-all
     * icon is enabled.
     */
    private var fileList: MutableList<RubbishItem> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_waste2

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingTop(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarHelper.setDarkMode(this, true)
        ClickHelper.bindClick(findViewById<ImageView>(R.id.iv_back), object : ClickHelper.Callback {
            override fun onClick() {
                onBackPressed()
            }
        })
        ClickHelper.bindClick(findViewById<TextView>(R.id.tv_clear), object : ClickHelper.Callback {
            override fun onClick() {
                confirmAction(this@JunkCleanActivity2) {
                    // The checked items are filtered into a new list once, inside the first
                    // confirmation, so the count shown and the items later deleted come from the
                    // same snapshot; a null adapter gives a count of 0.
                    val checkedItems = adapter?.data?.filter { it.isChecked }
                    showDeleteConfirm(this@JunkCleanActivity2, checkedItems?.size ?: 0) {
                        runOnWorker(this@JunkCleanActivity2) { deleteItems(checkedItems) }
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.iv_all_selected).setOnClickListener(::onSelectAllClick)
        loadRubbish()
    }

    private fun loadRubbish() {
        // The Flowable emits no items, only completion, so doOnComplete is the one place the list
        // view gets built.
        disposable = Flowable.create<Any>(
            { emitter -> loadApkFiles(this, emitter) },
            BackpressureStrategy.ERROR
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onLoadFinished(this) }
            .subscribe()
    }

    private fun onLoadFinished(activity: JunkCleanActivity2) {
        activity.initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = RubbishAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The empty layout shows when loading found no files.
        adapter!!.setEmptyView(R.layout.layout_empty)
        adapter!!.setNewData(fileList)
        adapter!!.setOnItemClickListener { baseQuickAdapter, view, position ->
            onItemClick(this, baseQuickAdapter, view, position)
        }
        updateSelectionUi()
    }

    var allSelected = false

    private fun onSelectAllClick(view: View) {
        val currentAdapter = adapter
        if (currentAdapter == null) {
            return
        }
        // Toggles from the stored flag rather than counting checks, so onItemClick and deleteItems
        // must keep the flag in step with the icon. Example: with 3 of 3 checked by hand the flag
        // is true, so a click clears all three.
        allSelected = !allSelected
        for (item in currentAdapter.data) {
            item.isChecked = allSelected
        }
        findViewById<ImageView>(R.id.iv_all_selected).isSelected = allSelected
        currentAdapter.notifyDataSetChanged()
        updateSelectionUi()
    }

    private fun onItemClick(activity: JunkCleanActivity2, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as RubbishItem
        item.isChecked = !item.isChecked
        adapter.notifyItemChanged(position)
        // The icon shows selected only when every item is checked; 2 of 3 checked gives false, 3
        // of 3 gives true.
        val selectCount=activity.adapter?.data?.count { it.isChecked }
        activity.findViewById<ImageView>(R.id.iv_all_selected).isSelected =
            selectCount != null && selectCount==activity.adapter?.data?.size

        // Copied from the icon so the next select-all click toggles from the state the user sees.
        activity.allSelected = activity.findViewById<ImageView>(R.id.iv_all_selected).isSelected
        activity.updateSelectionUi()
    }

    private fun loadApkFiles(activity: JunkCleanActivity2, emitter: FlowableEmitter<Any>) {
        // Runs on the io scheduler and must finish before completion lets initRecyclerView read
        // fileList.
        activity.fileList = FileRepository.getInstance(activity).getFileList(FileRepository.TYPE_APK)
        emitter.onComplete()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectionUi() {
        findViewById<ImageView>(R.id.iv_all_selected).isEnabled = fileList.size > 0
        val selectedItems = adapter?.data?.filter { it.isChecked }

        if (!selectedItems.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_select_count).text=
                "已选："+selectedItems.size+"/"+adapter?.data?.size
            findViewById<TextView>(R.id.tv_clear).isEnabled = true
            // Sizes are summed as Double, then truncated to Long for format; items of 1500 and
            // 2500 bytes pass 4000 to format.
            var totalBytes = 0.0
            for (selectedItem in selectedItems) {
                totalBytes += selectedItem.size.toDouble()
            }
            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).text = format(totalBytes.toLong()).toString()
            findViewById<TextView>(R.id.tv_clear).text = format(totalBytes.toLong()).toString()
        } else {
            // With nothing checked the label shows 0 over the data size and the clear button is
            // disabled.
            findViewById<TextView>(R.id.tv_select_count).text=
                "已选：0/"+adapter?.data?.size
            findViewById<TextView>(R.id.tv_clear).isEnabled = false
            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).text = "0MB"
            findViewById<TextView>(R.id.tv_clear).text = "0MB"
        }
    }

    private fun deleteItems(items: List<RubbishItem>?) {
        // A null or empty snapshot returns at once, with no toast and no reset of the select-all
        // state.
        if (items.isNullOrEmpty()) {
            return
        }
        for (item in items) {
            // Only items whose file delete removes leave the list. Any other checked item stays in
            // the list.
            if (FileRepository.getInstance(this).delete(item)) {
                adapter?.data?.remove(item)
            }
        }
        // The list is redrawn and the labels recomputed after the loop, then the toast is shown
        // whatever number of deletes succeeded.
        adapter?.notifyDataSetChanged()
        updateSelectionUi()
        Toaster.show("清理成功")
        // Icon and flag are reset together so the next select-all click checks every remaining
        // item.
        findViewById<ImageView>(R.id.iv_all_selected).isSelected = false
        allSelected = false
    }

    override fun loadAd() {
        showAd(findViewById<FrameLayout>(R.id.fl_g_a))
    }

    override fun onBackPressed() {
        // Disposing stops a pending load so doOnComplete cannot build the list after the screen is
        // left.
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also when the screen goes without the back key.
        disposable?.dispose()
    }
}
