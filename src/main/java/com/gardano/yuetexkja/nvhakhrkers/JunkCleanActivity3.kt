/*
 * Lists either large files or APK packages for cleanup, depending on the integer "type" intent
 * extra. initView reads the type, wires the buttons and calls loadData. loadData fetches the files
 * through Emitter on an IO thread and, on completion, switches to the main thread, where
 * showContent reveals the list and initList fills the adapter. Tapping a row toggles its
 * selection, and updateSummary refreshes the selected total. The commit button and the exit dialog
 * both go through deleteSelected, which confirms and hands the selection to cleanFiles. cleanFiles
 * removes each file according to its item type, then opens CleanLoadingActivity and finishes.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clean.helper.DialogHelper
import app.common.util.AnimationHelper
import app.common.util.CleanStats
import app.common.util.ClickHelper
import app.common.util.SpUtil
import app.common.util.StatusBarHelper
import app.common.util.ToastUtil
import app.data.file.ApkItem
import app.data.file.Emitter
import app.data.file.formatSize
import app.data.file.sizeText
import app.data.file.sizeUnit
import app.data.file.sizeValue
import app.ui.dialog.ConfirmDialog
import com.cleaner.app.base.BaseActivity
import com.filedata.bean.FileItem
import core.data.util.FileRepository
import com.filelist.adapter.FileListAdapter
import com.numberview.widget.AnimatedNumberView
import com.sc.clear.pattern.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.startActivity

class JunkCleanActivity3 : BaseActivity(), View.OnClickListener {
    var type = 2 // 2:大文件清理 3:安装包清理
    var fileItems = mutableListOf<FileItem>()
    private var apkItems = mutableListOf<ApkItem>()
    var adapter: FileListAdapter? = null
    private var largeFiles = mutableListOf<FileItem>()
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int = R.layout.activity_file_clean

    override fun initListeners() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtil.put("isFirst", true)
        SpUtil.put("isFirst1", true)
        StatusBarHelper.setPaddingTop(this, findView<RelativeLayout>(R.id.rl_waste)!!)
        StatusBarHelper.setDarkMode(this, false)
        // Falls back to 2 when the extra is absent; any value other than 2 or 3 loads nothing and
        // still shows the second title.
        type = intent.getIntExtra("type", 2)
        initButtons()
        findView<TextView>(R.id.tv_title)!!.text = if (type == 2) "大文件清理" else "安装包清理"
        loadData()
        AnimationHelper.start(findView<TextView>(R.id.tv_commit)!!)
    }

    private fun initButtons() {
        ClickHelper.setOnClick(findView<TextView>(R.id.tv_commit)!!, object : ClickHelper.Callback {
            override fun onClick() {
                DialogHelper.confirmLaunch(this@JunkCleanActivity3) { deleteSelected() }
            }
        })
        ClickHelper.setOnClick(findView<ImageView>(R.id.im_finish)!!, object : ClickHelper.Callback {
            override fun onClick() {
                onBackPressed()
            }
        })
    }

    private fun loadData() {
        // The Flowable emits no items and only signals completion, so it serves purely as a
        // background task that triggers showContent on the main thread; the disposable is kept so
        // onDestroy can cancel it.
        disposable = Flowable.create<Int>({ emitter -> loadFiles(emitter) }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { showContent() }
            .subscribe()
    }

    private fun loadFiles(emitter: FlowableEmitter<Int>) {
        if (type == 2) {
            // Runs on the IO scheduler; the results are stored in fields that showContent, through
            // initList, reads only after onComplete.
            largeFiles = Emitter.getInstance(this).largeFile
        } else if (type == 3) {
            apkItems = Emitter.getInstance(this).getFilesByType(FileRepository.TYPE_APK)
        }
        emitter.onComplete()
    }

    private fun showContent() {
        findView<RelativeLayout>(R.id.rl_scaning)!!.visibility = View.GONE
        findView<NestedScrollView>(R.id.cl_content)!!.visibility = View.VISIBLE
        initList()
    }

    fun initList() {
        DialogHelper.showAd(this, findView<FrameLayout>(R.id.fl_n_a)!!)
        fileItems.clear()
        if (type == 2) {
            // For type 2, fileItems and largeFiles then refer to the same list, so selection flags
            // set through the adapter land on the loaded objects themselves.
            fileItems = largeFiles
        } else if (type == 3) {
            // APK entries are wrapped into FileItem so that one adapter and one size calculation
            // serve both modes.
            apkItems.forEach { apk -> fileItems.add(FileItem(apk.name, apk.path, apk.date, true, apk.icon, 1)) }
        }
        adapter = FileListAdapter(this, type)
        findView<RecyclerView>(R.id.recycle)!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findView<RecyclerView>(R.id.recycle)!!.adapter = adapter
        adapter!!.setNewData(fileItems)
        // Each tap flips the item's selection, redraws only that row and recomputes the selected
        // total.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val fileItem = adapter.data[position] as FileItem
            fileItem.isSelect = !fileItem.isSelect
            adapter.notifyItemChanged(position)
            updateSummary()
        }
        // The header sums every listed file, not just the selected ones, and shows the result
        // split into a number and a unit.
        findView<AnimatedNumberView>(R.id.tv_opt_score)!!.text = sizeValue(calcSize(true))
        findView<TextView>(R.id.tv_unit)!!.text = sizeUnit(calcSize(true))
        updateSummary()
    }

    private fun deleteSelected() {
        val selected = adapter?.data?.filter { it.isSelect }
        // With nothing selected, or with no adapter yet because loading has not finished, a toast
        // is shown and no dialog opens.
        if ((selected?.size ?: 0) == 0) { ToastUtil.show("请先选择文件哦"); return }
        DialogHelper.confirm(this, selected?.size ?: 0) { cleanFiles(selected) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    fun updateSummary() {
        // The empty-state view follows the full list, not the selection.
        if (fileItems.size == 0) {
            findView<View>(R.id.rl_empty)!!.visibility = View.VISIBLE
        } else {
            findView<View>(R.id.rl_empty)!!.visibility = View.GONE
        }
        val selectTotal = calcSize(false)
        // Both labels show only the selected total, which is recomputed on every call.
        findView<TextView>(R.id.tv_commit)!!.text = "立即清理" + formatSize(selectTotal)
        findView<TextView>(R.id.tv_select_number)!!.text = "已选择" + formatSize(selectTotal)
    }

    override fun onBackPressed() {
        // The load goes on while the exit dialog asks, so "继续清理" still gets the list.
        showExitDialog("123GB")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending load from calling showContent on a destroyed screen.
        disposable?.dispose()
    }

    fun showExitDialog(ramSize: String) {
        val desc = if (type == 2) "清理无用的大文件节省存储空间" else "清理无用的安装包文件节省存储空间"
        var dialog = ConfirmDialog(
            this, "确认要退出吗",
            desc, "继续清理", "确认退出"
        )
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                // The dialog's confirm action goes through deleteSelected, which asks again before
                // anything is removed; the cancel action leaves the screen.
                deleteSelected()
                dialog.dismiss()
            }
            override fun onCancel() {
                SpUtil.put("isFirst", true)
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    // Views already looked up, by id; missing views are not cached
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Looks up each id once and then serves it from the cache; the cast to T is unchecked, so
     * asking for the wrong view class fails only where the result is used.
     */
    fun <T : View> findView(resId: Int): T? {
        val cached = viewCache[resId]
        if (cached != null) return cached as T
        val view = findViewById<View>(resId) ?: return null
        viewCache[resId] = view
        return view as T
    }

    /**
     * With sizes 100, 200 and 300 and only the 200 item selected, showAll=true gives 600 and
     * showAll=false gives 200.
     */
    private fun calcSize(showAll: Boolean): Long { var total = 0L; fileItems.forEach { if (showAll) total += it.size else if (it.isSelect) total += it.size }; return total }

    fun cleanFiles(files: List<FileItem>?) {
        if (files == null || files.isEmpty()) return
        // Items whose type falls outside 1 to 5 match no branch and are left untouched.
        files.forEach { file ->
            when (file.type) {
                2 -> Emitter.getInstance(this).clearCache(file.path)
                3 -> Emitter.getInstance(this).clearTemp(file.path)
                1, 4, 5 -> Emitter.getInstance(this).deleteFile(file.path)
            }
        }
        // Only APK mode records stats; calcSize(false) still reads the unchanged selection flags
        // on fileItems, so it yields the size just cleaned.
        if (type == 3) {
            CleanStats.record(0.0, calcSize(false), 0.0)
        }
        // The cleaned size is passed to the loading screen as formatted text, and finish removes
        // this screen so that Back does not return to it.
        startActivity<CleanLoadingActivity>("type" to type, "rubbishNumber" to sizeText(calcSize(false)))
        finish()
    }
}
