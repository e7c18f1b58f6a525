/*
 * Shows a five-second cooling screen. Each onResume resets the views to the in-progress state and
 * starts a fresh CountDownTimer, and onPause cancels it. Only when the timer runs out does the
 * view switch to the finished layout and store the finish time under "start_cooling_time". The
 * back image simply finishes the activity.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import common.tools.utils.ClickUtils
import common.tools.utils.SpUtils
import common.tools.utils.StatusBarUtils

class PhoneCoolActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_phone_cool
    override fun onSetup(){
    }

    private var coolingTimer: CountDownTimer? = null

    /**
     * Resetting visibility and background here means that returning after a pause shows the
     * in-progress state again rather than a half-finished one.
     */
    override fun onResume() {
        super.onResume()
        findViewById<LinearLayout>(R.id.ll_phone_cool).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_cool_top).setBackgroundResource(R.drawable.cool_top_bg)
        findViewById<LinearLayout>(R.id.ll_phone_cool_finish).visibility = View.GONE
        startCoolingTimer()
    }

    /** Leaving the screen abandons the cooling; onResume starts it again. */
    override fun onPause() {
        super.onPause()
        coolingTimer?.cancel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarPadding(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.im_back),object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }

        } )
    }

    /**
     * Replaces coolingTimer with a new 5000 ms timer that ticks every 1000 ms. onTick does
     * nothing, so the only effect comes in onFinish, after five seconds without a pause.
     */
    private fun startCoolingTimer() {
        coolingTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                findViewById<LottieAnimationView>(R.id.lav_scan).cancelAnimation()
                findViewById<LinearLayout>(R.id.ll_phone_cool).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_cool_top).setBackgroundResource(R.drawable.cool_top_bg_done)
                findViewById<LinearLayout>(R.id.ll_phone_cool_finish).visibility = View.VISIBLE
                // The value is stored in milliseconds since the epoch, and it is written only when
                // the countdown completes, not when it is cancelled.
                SpUtils.put("start_cooling_time",System.currentTimeMillis())
            }
        }.apply { start() }
    }
}
