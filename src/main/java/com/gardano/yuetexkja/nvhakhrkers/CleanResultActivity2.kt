/*
 * Runs a four-step progress screen and then opens CleanResultActivity. When the screen opens it
 * sets two flags, fits the status bar and shows an ad. Tapping the start button plays a Lottie
 * animation and starts an RxJava timer that marks the first three steps done on fixed ticks. When
 * the timer completes, it marks the last step done, stores a timestamp and navigates on. The timer
 * subscription is kept in disposable, and onPause disposes it and finishes the activity, so
 * leaving mid-sequence closes the screen without ever reaching the result screen.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import common.ad.utils.showAd
import common.core.utils.ClickUtils
import common.core.utils.SpUtils
import common.core.utils.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class CleanResultActivity2: BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_result2
    }

    override fun initData() {

    }
    /**
     * Holds the running timer subscription; it stays null until the start button is tapped.
     */
    var disposable: Disposable? = null
    override fun onPause() {
        super.onPause()
        // Disposing here stops the remaining ticks and the completion callback, so
        // navigateToResult cannot fire after the screen has been left.
        disposable?.dispose()
        this.finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are written as true every time this screen opens, whether or not the sequence
        // is started.
        SpUtils.put("isFirst", true)
        SpUtils.put("isFirst1", true)
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_waste))
        StatusBarUtils.setStatusBarMode(this, false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_yjjs), object :
            ClickUtils.OnClickCallback(){
            override fun onClick() {
                startProgressAnimation()
                // Hiding the button after the first tap stops a second tap from starting another
                // timer, which would overwrite disposable.
                findViewById<TextView>(R.id.tv_yjjs).visibility = View.GONE
            }
        })
        showAd(findViewById<FrameLayout>(R.id.fl_g_a))
    }

    fun navigateToResult(){
        // Passes 3 under the "from_statu" extra and finishes this screen so it is not left on the
        // back stack.
        startActivity<CleanResultActivity>(Pair("from_statu",3))
        finish()
    }

    /**
     * Resets all four steps to their spinning state before the timer starts, so each step shows a
     * progress bar until its tick arrives.
     */
    private fun startProgressAnimation() {
        findViewById<LottieAnimationView>(R.id.lav_clear).playAnimation()
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = ImageView.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = ImageView.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = ImageView.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = ImageView.GONE

        findViewById<View>(R.id.progressbar_0).visibility = View.VISIBLE
        findViewById<View>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<View>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<View>(R.id.progressbar_3).visibility = View.VISIBLE

        //第2、4、6次计时分别完成前三个步骤，计时结束完成最后一步
        disposable = Observable.intervalRange(0, 9, 800, 800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tick ->
                when (tick) {
                    // intervalRange(0, 9, 800, 800) emits ticks 0 to 8, the first after 800 ms and
                    // then every 800 ms, so tick 2 arrives at 2400 ms, tick 4 at 4000 ms and tick
                    // 6 at 5600 ms.
                    2L -> {
                        // View changes are safe here because observeOn moves every tick onto the
                        // main thread.
                        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = ImageView.VISIBLE
                        findViewById<View>(R.id.progressbar_0).visibility = View.GONE
                    }
                    4L -> {
                        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = ImageView.VISIBLE
                        findViewById<View>(R.id.progressbar_1).visibility = View.GONE
                    }
                    6L -> {
                        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = ImageView.VISIBLE
                        findViewById<View>(R.id.progressbar_2).visibility = View.GONE

                    }
                }
            }
            .doOnComplete {
                // Completion follows tick 8, about 7200 ms after the tap, and finishes the fourth
                // step.
                findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = ImageView.VISIBLE
                findViewById<View>(R.id.progressbar_3).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.lav_clear).cancelAnimation()
                // Stores the completion time in epoch milliseconds under "speed_time".
                SpUtils.put("speed_time", System.currentTimeMillis())//加速完成后时间
                navigateToResult()
            }
            .subscribe()
    }
}
