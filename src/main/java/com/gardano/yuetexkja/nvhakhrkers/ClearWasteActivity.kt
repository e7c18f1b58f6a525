/*
 * Runs a timed cleaning screen: after a button tap, a Lottie animation plays and four progress
 * rows turn from spinners into done marks one by one, then a timestamp is saved and the result
 * screen opens. initView wires the taps, startClearAnimation resets the rows and starts an RxJava
 * tick stream, and updateProgressStep and onAnimationEnd react to its ticks. The disposable field
 * ties that stream to onPause, so leaving the screen stops it and closes the activity.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import cleaner.common.util.ClickUtil
import cleaner.common.util.SpUtil
import cleaner.common.util.StatusBarUtil
import com.airbnb.lottie.LottieAnimationView
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import org.jetbrains.anko.internals.AnkoInternals

class ClearWasteActivity : BaseActivity() {
    /**
     * Holds the tick subscription from startClearAnimation; it stays null until the button is
     * tapped, which is why onPause checks it.
     */
    private var disposable: Disposable? = null
    override fun initPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clear_waste
    }

    override fun onPause() {
        super.onPause()
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Any pause, including the one caused by opening the result page, closes this screen, so a
        // partly run sequence is never resumed.
        finish()
    }

    private fun openResultPage() {
        // Passes type 4 as an extra to the result screen.
        AnkoInternals.internalStartActivity(this, CleanResultActivity3::class.java, arrayOf(Pair("type", 4)))
        finish()
    }

    private fun startClearAnimation() {
        findViewById<ImageView>(R.id.lav_def_clear).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lav_clear).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lav_clear).playAnimation()
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE

        // Emits 0 through 8, the first after 800 ms and then every 800 ms, so 8 arrives at 7200 ms
        // and completion follows; ticks move to the main thread because the handlers change views.
        disposable = Observable.intervalRange(
            0,
            9,
            800,
            800,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updateProgressStep(step = it)
            }
            .doOnComplete {
                onAnimationEnd()
            }
            .subscribe()
    }

    private fun onAnimationEnd() {
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lav_clear).cancelAnimation()
        // Stores the current time in milliseconds under speed_time before leaving.
        SpUtil.put("speed_time", System.currentTimeMillis())
        openResultPage()
    }

    private fun updateProgressStep(step: Long?) {
        // Only ticks 2, 4 and 6 (at 2400, 4000 and 5600 ms) finish rows 0 to 2; other ticks change
        // nothing, and row 3 is left to onAnimationEnd.
        when (step) {
            2L -> {
                findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.GONE
            }

            4L -> {
                findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
            }

            6L -> {
                findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtil.put("isFirst", true)
        SpUtil.put("isFirst2", true)
        StatusBarUtil.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarUtil.setLightStatusBar(this, false)
        // Tapping the root layout closes the screen without starting anything.
        ClickUtil.setOnClick(
            findViewById<RelativeLayout>(R.id.rl_waste),
            object : ClickUtil.Callback {
                override fun onClick() {
                    finish()
                }
            })

        ClickUtil.setOnClick(
            findViewById<TextView>(R.id.tv_yjjs),
            object : ClickUtil.Callback {
                override fun onClick() {
                    startClearAnimation()
                    // Hides the button after starting, so it cannot be tapped again.
                    findViewById<TextView>(R.id.tv_yjjs).visibility = View.GONE
                }
            })
        // Starts with the static image shown and the Lottie view hidden; startClearAnimation swaps
        // them.
        findViewById<ImageView>(R.id.lav_def_clear).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lav_clear).visibility = View.GONE

    }
}
