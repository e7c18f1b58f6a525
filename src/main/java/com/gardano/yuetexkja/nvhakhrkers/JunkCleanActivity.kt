/*
 * Shows a timed junk-scan screen. A twelve-tick timer marks five scan steps complete and walks an
 * animated counter from a tenth of the stored total rubbish size up to the full total, then
 * switches the stop button to its second label. Clicking that button hides the summary views and
 * runs a short two-tick timer whose completion zeroes the stored total and opens
 * CleanResultActivity. Both timers are held in scanDisposable, which onPause and the exit dialog
 * dispose. stopLabel holds the button's state and decides whether a click asks to exit or starts
 * the clean stage.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.junkclean.app.base.BaseActivity
import com.numberview.widget.AnimatedNumberView
import com.sc.clear.pattern.R

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import cleanup.dialog.common.CleanDialog
import app.common.util.StatusBarHelper
import app.util.common.ClickBinder
import cleanup.util.common.EmitStepF
import cleanup.ad.common.showAd
import cleanup.data.common.ActivityNavigator

class JunkCleanActivity : BaseActivity() {
    private var isExiting = false
    /**
     * Holds whichever timer is running. startQuickScan replaces the scan timer only after that
     * timer has completed.
     */
    private var scanDisposable: Disposable? = null
    /**
     * A tenth of the stored total, truncated by integer division: a total of 1005 gives 100.
     */
    private var rubbishSize = 0
    /**
     * Compared by exact text in the stop-button click handler, so these literals must match the
     * ones checked there and the one set in showCleanFinished.
     */
    private var stopLabel = "停止清理"

    // layout resource id
    override val layoutId: Int
        get() = R.layout.activity_junk_clean
    override fun onInit(bundle: Bundle?) {
        EmitStepF.put("isFirst", true)
        EmitStepF.put("isFirst1", true)
        StatusBarHelper.setPaddingTop(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarHelper.setDarkMode(this, false)
        ClickBinder.bindClick(findViewById<ImageView>(R.id.iv_back), object : ClickBinder.Listener {
            override fun onClick() {
                onBackPressed()
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.tv_stop), object : ClickBinder.Listener {
            override fun onClick() {
                // The first label asks through the exit dialog. The second label, set once the
                // scan finishes, starts the clean stage.
                if (stopLabel == "停止清理") {
                    onBackPressed()
                } else if (stopLabel == "立即清理") {
                    findViewById<LinearLayout>(R.id.ll_clear_size).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_stop).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.tv_scan_finish1).text = "垃圾清理中…"
                    // The summary views stay hidden from here until the result page opens.
                    startQuickScan()
                }
            }
        })
        this.rubbishSize = ActivityNavigator.getInstance().totalRubbishSize / 10
        findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
        // The first leg of the counter, 0 to a tenth of the total. Each later leg also lasts 1600
        // ms, which is twice the scan timer's 800 ms period, so each leg ends as the next odd tick
        // arrives.
        findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("0", "" + this.rubbishSize)
        // Must run after rubbishSize is set, because the scan ticks scale the counter from it.
        startProgressAnimation()
        showAd(findViewById<FrameLayout>(R.id.fl_g_a))
    }

    /**
     * Any pause ends the screen. Opening the result page also passes through here, where the
     * finished timer is disposed again and finish is called once more.
     */
    override fun onPause() {
        super.onPause()
        if (this.scanDisposable != null) {
            scanDisposable!!.dispose()
        }
        this.isExiting = false
        finish()
    }

    override fun onSetupViews() {}
    private fun startQuickScan() {
        // Emits ticks 0 and 1, the first at once and the second 1000 ms later. Both are discarded,
        // so the completion fires about one second after the click.
        this.scanDisposable = Observable.intervalRange(0, 2, 0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            ignoreTick(it)
        }.doOnComplete {
            openResultAfterClean()
        }.subscribe()
    }

    /**
     * Marks the last step done and arms the stop button for the clean stage.
     */
    private fun showCleanFinished() {
        findViewById<ImageView>(R.id.iv_progress_complate_5).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_5).visibility = View.GONE
        this.stopLabel = "立即清理"
        findViewById<AppCompatTextView>(R.id.tv_scan_finish1).text = "扫描完成"
        findViewById<TextView>(R.id.tv_stop).text = this.stopLabel
    }

    private fun openResultAfterClean() {
        // Cleared before the result page opens. The tenth kept in rubbishSize is still what is
        // passed on.
        ActivityNavigator.getInstance().totalRubbishSize = 0
        openResultPage()
    }

    // ticks 1, 3, 5, 7 and 9 complete scan steps 0 to 4 and advance the size counter
    private fun updateScanProgress(tick: Long?) {
        // Only odd ticks from 1 to 9 act, each finishing one step. Ticks 0, 2, 4, 6, 8, 10 and 11,
        // and a null tick, fall through to the bare return and change nothing.
        if (tick == null || tick!!.toLong() != 1.toLong()) {
            if (tick == null || tick!!.toLong() != 3.toLong()) {
                if (tick == null || tick!!.toLong() != 5.toLong()) {
                    if (tick == null || tick!!.toLong() != 7.toLong()) {
                        // The last step. With a total of 1000, rubbishSize is 100 and the legs run
                        // 100→200→400→600→800, then 800 to the total.
                        if (tick != null && tick!!.toLong() == 9.toLong()) {
                            findViewById<ImageView>(R.id.iv_progress_complate_4).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.progressbar_4).visibility = View.GONE
                            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
                            // The target is read from the stored total at this tick, not rebuilt
                            // from rubbishSize, so a total of 1005 ends the count at 1005.
                            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("" + this.rubbishSize * 8, "" + ActivityNavigator.getInstance().totalRubbishSize)
                            return
                        }
                        return
                    }
                    findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
                    findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
                    findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("" + this.rubbishSize * 6, "" + this.rubbishSize * 8)
                    return
                }
                findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
                findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
                findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("" + this.rubbishSize * 4, "" + this.rubbishSize * 6)
                return
            }
            findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
            findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("" + this.rubbishSize * 2, "" + this.rubbishSize * 4)
            return
        }
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.GONE
        findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).setDuration(1600)
        findViewById<AnimatedNumberView>(R.id.tv_rubbish_size).animateTo("" + this.rubbishSize, "" + this.rubbishSize * 2)
    }

    /**
     * Receives each tick of the clean-stage timer and does nothing with it.
     */
    private fun ignoreTick(tick: Long?) {}
    private fun openResultPage() {
        val intent = Intent(this, CleanResultActivity::class.java)
        intent.putExtra("from_statu", 2)
        // Sends the tenth, for example 100 for a total of 1000.
        intent.putExtra("rubbishSize", this.rubbishSize)
        startActivity(intent)
        finish()
    }

    /**
     * Shows the exit dialog only while isExiting is false. Neither the back button nor the stop
     * button finishes the activity directly.
     */
    override fun onBackPressed() {
        if (!this.isExiting) {
            val cleanDialog = CleanDialog(this)
            cleanDialog.setListener(object : CleanDialog.Listener {
                override fun onCancel() {
                    // Stops whichever timer is current before closing, so no later tick touches
                    // the finished views.
                    if (scanDisposable != null) {
                        scanDisposable!!.dispose()
                    }
                    finish()
                }

                // Dismissing leaves the timer running, so the scan goes on in the background.
                override fun onDismiss() {}
            })
            cleanDialog.show()
        }
    }

    /**
     * Resets all six steps to the spinning state before the timer starts.
     */
    private fun startProgressAnimation() {
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_4).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_5).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_4).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_5).visibility = View.VISIBLE
        // Emits ticks 0 through 11, the first after 800 ms and then every 800 ms, so the scan
        // completes about 9.6 s after the screen opens.
        this.scanDisposable = Observable.intervalRange(0, 12, 800, 800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            updateScanProgress(it)
        }.doOnComplete {
            // Runs after tick 11, about 1.6 s after the last counter leg starts on tick 9.
            showCleanFinished()
        }.subscribe()
    }
}
