/*
 * Lists photos, videos or both from MediaScanner so the user can pick and delete them, depending
 * on the "file_type" extra. initView sets the title and click handlers, then loadMedia fills
 * mediaList on an io thread. Once the Flowable completes, showContent hides the scanning view and
 * binds mediaList to a four-column grid. Taps toggle isSelected on the MediaItem objects, and no
 * new selection is accepted once ten are selected; updateSelectionCount keeps the count text and
 * clear button in step. The clear button hands the selected items to removeItems through the
 * confirm dialog's callback.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trash.adapter.TrashAdapter
import com.cleaner.main.base.BaseActivity
import com.sc.clear.pattern.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.common.util.StatusBarHelper
import app.common.util.ClickBinder
import app.common.util.PrefsUtil
import app.common.util.ToastUtil
import app.helper.dialog.loadBanner
import app.helper.dialog.runChecked
import app.helper.dialog.runOnBackground
import app.helper.dialog.showDeleteConfirm
import app.media.scan.MediaItem
import app.media.scan.MediaScanner
import app.ui.dialog.ResultDialog

class TrashCleanActivity : BaseActivity() {
    /**
     * Filled by loadMediaItems before the adapter exists, then given to the adapter in
     * setupRecyclerView.
     */
    private val mediaList = mutableListOf<MediaItem>()
    private var adapter: TrashAdapter? = null
    /**
     * Set in initView: 1 loads videos and photos, 2 photos and 3 videos. Any other value leaves
     * mediaList empty and no title set.
     */
    private var fileType: Int? = null
    private var disposable: Disposable? = null

    /**
     * While the adapter is still null, before the scan completes, the count is null and the else
     * branch disables the clear button. For example, three selected shows the count 3 and enables
     * the button on bg_btn_clean. Only the background differs between the branches.
     */
    private fun updateSelectionCount() {
        val selectedCount = adapter?.data?.count { it.isSelected }
        if (selectedCount != null && selectedCount > 0) {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择${selectedCount}个"
            findViewById<TextView>(R.id.tv_clear).isEnabled = true
            findViewById<TextView>(R.id.tv_clear).setTextColor(getResources().getColor(R.color.text_dark))
            findViewById<TextView>(R.id.tv_clear).setBackgroundResource(R.drawable.bg_btn_clean)
        } else {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择0个"
            findViewById<TextView>(R.id.tv_clear).isEnabled = false
            findViewById<TextView>(R.id.tv_clear).setTextColor(getResources().getColor(R.color.text_dark))
            findViewById<TextView>(R.id.tv_clear).setBackgroundResource(R.drawable.bg_btn_gray)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingTop(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarHelper.setDarkMode(this, true)

        PrefsUtil.putBoolean("is_home_native", true)

        // getIntExtra returns 1 when the extra is absent, so fileType is null only when intent is
        // null.
        fileType = intent?.getIntExtra("file_type", 1)
        when (fileType) {
            1 -> findViewById<TextView>(R.id.tv_title).text = "视频、图片专清"
            2 -> findViewById<TextView>(R.id.tv_title).text = "图片专清"
            3 -> findViewById<TextView>(R.id.tv_title).text = "短视频专清"
        }

        ClickBinder.setClick(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.OnClick {
            override fun onClick() {
                onBackPressed()
            }
        })
        ClickBinder.setClick(findViewById<TextView>(R.id.tv_clear), object : ClickBinder.OnClick {
            override fun onClick() {
                // The selection is taken when the button is tapped, before the confirm dialog. The
                // number the dialog shows and the list later passed to removeItems are therefore
                // the same snapshot.
                runChecked(this@TrashCleanActivity) {
                    val selectedItems = adapter?.data?.filter { it.isSelected }
                    showDeleteConfirm(this@TrashCleanActivity, selectedItems?.size ?: 0) {
                        runOnBackground(this@TrashCleanActivity) { removeItems(selectedItems) }
                    }
                }
            }
        })
        loadMedia()
    }

    override fun onBackPressed() {
        // Stops a scan that is still running, so showContent does not run after the screen has
        // gone.
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        PrefsUtil.putBoolean("isFirst", true)
    }

    override fun loadBannerAd() {
        loadBanner(this, findViewById<FrameLayout>(R.id.fl_g_a))
    }

    // Collect the matching media, then show the list once the source completes
    @SuppressLint("CheckResult")
    private fun loadMedia() {
        // loadMediaItems emits no items and only completes, so the data reaches the UI through
        // mediaList rather than onNext. observeOn puts doOnComplete on the main thread.
        disposable =
            Flowable.create<MediaItem>({ emitter -> loadMediaItems(emitter) }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { showContent() }
                .subscribe()
    }

    /**
     * Runs on the io scheduler, so mediaList is written off the main thread and read in
     * showContent only after onComplete. For type 1, videos come before photos in the list.
     */
    private fun loadMediaItems(emitter: FlowableEmitter<MediaItem>) {
        when (fileType) {
            1 -> {
                mediaList.addAll(MediaScanner.scanResult(this).videos)
                mediaList.addAll(MediaScanner.scanResult(this).photos)
            }

            2 -> {
                mediaList.addAll(MediaScanner.scanResult(this).photos)
            }

            3 -> {
                mediaList.addAll(MediaScanner.scanResult(this).videos)
            }
        }

        emitter.onComplete()
    }


    /**
     * Runs once per completed scan. The adapter is created here, so taps and the clear button have
     * nothing to act on before this.
     */
    private fun showContent() {
        findViewById<RelativeLayout>(R.id.rl_scaning).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = TrashAdapter(this)
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Shown when mediaList is empty, for example when fileType matched no case.
        adapter!!.setEmptyView(R.layout.layout_empty)
        adapter!!.setNewData(mediaList)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // Sets the count text and clear button for the freshly bound list.
        updateSelectionCount()
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as MediaItem
        val count = this.adapter?.data?.count { it.isSelected }
        // Deselecting is always allowed, but selecting is refused once ten items are selected.
        // With 10 selected, tapping an unselected item shows the toast and changes nothing.
        // Tapping a selected item drops the count to 9.
        if (count != null && count >= 10 && !item.isSelected) {
            ToastUtil.showToast("一次最多删除10个文件")
        } else {
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
            updateSelectionCount()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeItems(items: List<MediaItem>?) {
        if (items != null && items.isNotEmpty()) {
            items.forEach {
                // Only items that the scan still finds, and whose file delete removes, leave the
                // list. Any other selected item stays in the list and stays selected.
                if (MediaScanner.scanResult(this).delete(it)) {
                    adapter?.data?.remove(it)
                }
            }
            // One full refresh after the loop, because each removal shifts the positions of later
            // items.
            adapter?.notifyDataSetChanged()
            updateSelectionCount()
            // Shown whenever at least one item was passed in, even if no delete succeeded.
            ResultDialog(this).show()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_trash_clean

    override fun onDestroy() {
        super.onDestroy()
        // Also when the screen goes without the back key.
        disposable?.dispose()
    }
}
