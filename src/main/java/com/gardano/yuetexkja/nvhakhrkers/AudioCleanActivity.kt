package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.media.adapter.MusicAdapter
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import app.app.bean.AudioBean
import app.app.bean.MusicDatabase
import app.ui.dialog.FileDetailDialog
import app.ui.dialog.SortDialog
import app.ui.dialog.DeleteResultDialog
import app.util.common.ToastUtils
import app.helper.dialog.DialogHelper
import app.util.common.TitleBarHelper
import app.util.common.ClickBinder
import app.text.core.util.SortKeyUtil
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class AudioCleanActivity : BaseActivity() {

    /**
     * Holds the subscription for the background load, so that it can be disposed both on back
     * press and in onDestroy.
     */
    private var disposable: Disposable? = null
    private var musicAdapter: MusicAdapter? = null
    /**
     * Starts empty and is replaced on the io thread by fetchMusics; the sort methods then reorder
     * this list in place and refresh the adapter that setupRecycler handed it to.
     */
    private var musicList: MutableList<AudioBean> = ArrayList()
    /**
     * Both dialogs are created on first use and reused afterwards, which is why they are checked
     * with isInitialized.
     */
    private lateinit var sortDialog: SortDialog
    private lateinit var fileDetailDialog: FileDetailDialog

    override fun getLayoutId() = R.layout.activity_audio_clean

    override fun onInitData() {
    }

    /**
     * The adapter only exists once loading completes, so until then musicAdapter is null and the
     * select and delete paths work with a null list.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val tvFileDelete: TextView = findViewById(R.id.tv_file_delete)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val rlWaste: RelativeLayout = findViewById(R.id.rl_waste)
        val ivBack: ImageView = findViewById(R.id.iv_back)
        val tvSort: TextView = findViewById(R.id.tv_sort)

        TitleBarHelper.setTitleBar(this, rlWaste)
        TitleBarHelper.setLightMode(this, true)
        tvTitle.text = "音频"

        ClickBinder.bind(ivBack, object : ClickBinder.OnClickCallback {
            override fun onClick() {
                onBackPressed()
            }
        })

        ClickBinder.bind(tvFileDelete, object : ClickBinder.OnClickCallback {
            override fun onClick() {
                // This is null before the adapter exists, and the confirmation is then given a
                // count of 0.
                val selectData = musicAdapter?.data?.filter { it.isSelected }

                DialogHelper.confirmDelete(this@AudioCleanActivity, selectData?.size ?: 0) {
                    deleteItems(selectData)
                }
            }
        })

        loadMusicList()
        ClickBinder.bind(tvSort, object : ClickBinder.OnClickCallback {
            override fun onClick() {
                showSortDialog()
            }
        })
    }

    // Reads the music list on an io thread, then shows the content on the main thread
    private fun loadMusicList() {
        // The source emits no items, only completion, so doOnComplete is the only thing that
        // happens on the main thread, where showContent builds the list.
        disposable = io.reactivex.Flowable.create({ it: io.reactivex.FlowableEmitter<Any> -> fetchMusics(it) }, io.reactivex.BackpressureStrategy.ERROR)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete { showContent() }
        .subscribe()
    }

    private fun fetchMusics(emitter: io.reactivex.FlowableEmitter<Any>) {
        // Runs on the io thread and replaces the field before completion is signalled.
        musicList = MusicDatabase.getInstance(this).musics
        emitter.onComplete()
    }

    private fun deleteItems(selectData: List<AudioBean>?) {
        // After this check, selectData is smart-cast to a non-null list.
        if (selectData.isNullOrEmpty()) return
        selectData.forEach {
            // An item leaves the adapter only when the database reports a successful delete, so
            // items that fail stay on screen and stay selected.
            val ok = MusicDatabase.getInstance(this).delete(it)
            if (ok) musicAdapter?.data?.remove(it)
        }
        musicAdapter?.notifyDataSetChanged()
        // The count is recomputed after removal, so the button is disabled once every selected
        // item has been deleted.
        updateSelectCount()
        DeleteResultDialog(this).show()
    }

    /**
     * Called only from showContent, after the load, so musicList already holds the database
     * results.
     */
    private fun setupRecycler() {
        musicAdapter = MusicAdapter()
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).apply {
            adapter = musicAdapter
        }
        musicAdapter!!.setEmptyView(R.layout.layout_empty_audio)
        musicAdapter!!.setNewData(musicList)

        musicAdapter!!.setOnItemClickListener { adapter, view, position ->
            toggleSelect(adapter, view, position)
        }
        musicAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            onMoreClick(adapter, view, position)
        }

        // Sets the counter and the delete button from the isSelected flags already on the loaded
        // items.
        updateSelectCount()
    }

    private fun toggleSelect(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes from the adapter's own data, so the item is looked up there and not
        // in musicList.
        val item = adapter.data[position] as AudioBean
        // Limit to 10 selections
        val selectCount = musicAdapter?.data?.filter { it.isSelected }?.size
        // With 10 items selected, tapping an unselected one only shows the toast, while tapping a
        // selected one still passes through and deselects it.
        if (selectCount != null && selectCount >= 10 && !item.isSelected) {
            ToastUtils.showShort("一次最多删除10个文件")
            return
        }
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
        updateSelectCount()
    }

    private fun onMoreClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reacts only to the iv_more child view; other child clicks are ignored.
        if (view.id == R.id.iv_more) {
            if (!this::fileDetailDialog.isInitialized) {
                fileDetailDialog = FileDetailDialog(this)
            }
            fileDetailDialog.show()
            // The dialog is shown first and then filled with the item at the same position in
            // musicList.
            fileDetailDialog.bindAudio(musicList!![position])
        }
    }

    /**
     * Counts selected items in the adapter; any count above zero shows that number and enables
     * delete, while a null adapter or zero resets the text and disables the button.
     */
    private fun updateSelectCount() {
        val selectCount = musicAdapter?.data?.filter { it.isSelected }?.size
        if (selectCount != null && selectCount > 0) {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择${selectCount}个"
            findViewById<TextView>(R.id.tv_file_delete).isEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_select_count).text = "已选择0个"
            findViewById<TextView>(R.id.tv_file_delete).isEnabled = false
        }
    }

    private fun showSortDialog() {
        if (!this::sortDialog.isInitialized) {
            sortDialog = SortDialog(this)
        }
        sortDialog.show()
        // The listener is set again on every show; types other than 1, 2 and 3 do nothing.
        sortDialog.setListener(object : SortDialog.OnSortListener {
            override fun onSort(type: Int) {
                when (type) {
                    1 -> sortByName()
                    2 -> sortBySize()
                    3 -> sortByDate()
                }
            }
        })
    }

    private fun sortByName() {
        // Items are keyed by the first character of their name only, and sortBy is stable, so
        // names that share that key keep their current relative order.
        musicList.sortBy { SortKeyUtil.toSortKey(it.name[0]) }
        musicAdapter!!.notifyDataSetChanged()
    }

    private fun sortByDate() {
        // Ascending, so the smallest date value comes first.
        musicList.sortBy { it.date }
        musicAdapter!!.notifyDataSetChanged()
    }

    private fun sortBySize() {
        // Ascending, so the smallest file comes first.
        musicList.sortBy { it.size }
        musicAdapter!!.notifyDataSetChanged()
    }

    private fun showContent() {
        // Swaps the scanning view for the content view before the list is attached.
        findViewById<RelativeLayout>(R.id.rl_scaning).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
        setupRecycler()
    }

    override fun onBackPressed() {
        // Stops the load before the activity finishes, so showContent cannot run afterwards.
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also when the screen goes without the back key.
        disposable?.dispose()
    }
}
