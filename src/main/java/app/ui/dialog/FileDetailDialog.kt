/*
 * Displays an audio file's name, time, size and path, each behind a fixed label, with a close icon
 * that dismisses the dialog. The caller fills it through bindAudio; initViews only wires the close
 * icon and passes the content frame to DialogHelper.attach.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sc.clear.pattern.R

import app.app.bean.AudioBean
import app.app.dialog.SizeFormatter
import app.format.dialog.TimeFormatter
import app.util.dialog.DialogHelper

/**
 * 查看文件路径。
 */
class FileDetailDialog(mContext: Context) : BaseDialog(mContext) {

    @JvmField
    val context: Context = mContext

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Call this only once the layout is in place, because findViewById returns null before that
     * and each assignment would throw. A name of song.mp3 shows as 名称：song.mp3.
     */
    fun bindAudio(audio: AudioBean) {
        findViewById<TextView>(R.id.tv_name).text = "名称：" + audio.name
        findViewById<TextView>(R.id.tv_time).text = "时间：" + TimeFormatter.format(audio.time)
        findViewById<TextView>(R.id.tv_info).text = "信息：" + SizeFormatter.format(audio.size)
        findViewById<TextView>(R.id.tv_adree).text = "路径：" + audio.path
    }

    public override fun initViews() {
        DialogHelper.attach(context as Activity, findViewById<FrameLayout>(R.id.fy_fifle_detail), 1)
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener { onCloseClick(it) }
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
        return R.layout.dialog_fifle_detail
    }
}
