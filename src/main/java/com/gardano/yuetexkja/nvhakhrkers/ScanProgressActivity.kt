/*
 * Runs a fixed four-second progress screen for one of three functions chosen by the "fun_type"
 * extra, then hands off to CleanResultActivity. initView picks the title, tip and animation for
 * that type. It then starts two independent timers: a ValueAnimator that drives the progress bar
 * from 0 to 100 over 4000 ms, and an RxJava interval whose completion triggers navigation. The
 * ifFromGuidePage extra is read once and passed on to the result screen. Back, or a tap on the
 * title bar, cancels both timers and finishes without navigating.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import com.umeng.analytics.MobclickAgent
import com.widget.number.AnimatedNumberView
import common.flow.utils.ExitHelper
import common.tools.utils.ClickUtils
import common.tools.utils.SpUtils
import common.tools.utils.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.internals.AnkoInternals
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class ScanProgressActivity : BaseActivity() {

    private var canExit = false

    /**
     * Stops both timers before finishing, so the countdown cannot complete and launch the result
     * screen after the user has left.
     */
    override fun onBackPressed() {
        if (!canExit) {
            progressAnimator?.cancel()
            countDisposable?.dispose()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()

    }
    /**
     * Interpolates linearly as start + (end - start) * fraction. With start 0, end 100 and
     * fraction 0.25 it returns 25. Both values must be BigDecimal, and end must be non-null.
     */
    internal class BigDecimalEvaluator : TypeEvaluator<Any?> {
        override fun evaluate(
            fraction: Float,
            startValue: Any?,
            endValue: Any?
        ): Any? {
            val start = startValue as BigDecimal?
            val end = endValue as BigDecimal?
            return end!!.subtract(start).multiply(BigDecimal(fraction.toDouble())).add(start)
        }
    }

    private var countDisposable: Disposable? = null
    private var progressAnimator: ValueAnimator? = null
    private var funType = 0
    override fun getLayoutId() = R.layout.activity_scan_progress
    override fun onSetup(){

    }
    override fun initView(savedInstanceState: Bundle?) {

        SpUtils.put("isFirst", true)
        SpUtils.put("isFirst1", true)
        StatusBarUtils.setTitleBarPadding(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarUtils.setDarkFont(this, false)
        // Any value other than 1, 2 or 3 matches no branch, which leaves the title, tip and
        // animations as the layout defines them.
        funType = intent.getIntExtra("fun_type", 3) // 默认为3
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage",false)
        //设置标题和动画
        when (funType) {
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = "防蹭网检测"
                findViewById<LottieAnimationView>(R.id.lv_fcw).visibility = android.view.View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "正在屏蔽蹭网设备…"
                MobclickAgent.onEvent(this,"sjjs_course")
            }

            2 -> {
                findViewById<TextView>(R.id.tv_title).text = "防破解"
                findViewById<LottieAnimationView>(R.id.lv_fpj).visibility = android.view.View.VISIBLE

                findViewById<TextView>(R.id.tv_tip).text = "网络安全加固中…"
                MobclickAgent.onEvent(this,"sjjw_course")
            }

            3 -> {
                findViewById<TextView>(R.id.tv_title).text = "网络诊断"
                findViewById<LottieAnimationView>(R.id.lv_wlzd).visibility = android.view.View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "网络诊断中…"
            }
        }
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_waste),object : ClickUtils.OnClickListener {
            override fun onClick() {
                onBackPressed()
            }
        } )
        Random.nextInt(9)

        // The counter text animates from 0 to 100 over the same 4000 ms as the progress bar and is
        // shown with a percent suffix.
        findViewById<AnimatedNumberView>(R.id.tv_speedup).setDuration(4000)
        findViewById<AnimatedNumberView>(R.id.tv_speedup).setNumberString("0", "100")
        findViewById<AnimatedNumberView>(R.id.tv_speedup).postfixString = "%"
        startProgressAnimation()
        startCountdown()
    }

    private fun startCountdown() {
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0 to 3 at one-second spacing after a one-second
        // delay. Completion, and with it navigation, therefore comes at about four seconds, which
        // matches the animation length.
        countDisposable = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .doOnComplete {
                navigateToResult()
            }
            .subscribe()
    }

    private fun navigateToResult() {
        // Navigation runs inside the callback passed to ExitHelper.beforeExit. The result screen
        // receives from_statu 4 and the guide-page flag, and this activity finishes so that back
        // does not return here.
        ExitHelper.beforeExit(this) {
            AnkoInternals.internalStartActivity(
                this,
                CleanResultActivity::class.java,
                arrayOf(Pair("from_statu", 4), Pair("ifFromGuidePage", getFromGuidePage()))
            )
            canExit = false
            finish()
        }
    }

    fun getFromGuidePage():Boolean{
        return fromGuidePage
    }
    private var fromGuidePage:Boolean = false
    private fun startProgressAnimation() {
        // 创建动画
        val startValue = BigDecimal(0)
        val endValue = BigDecimal(100)
        progressAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(),startValue,endValue)
        progressAnimator?.duration = 4000L // 4秒动画
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.addUpdateListener { animator ->
            val animatedValue =
                animator.getAnimatedValue() as BigDecimal
            // Rounds the animated value half up to a whole number, so 37.5 becomes 38, and sets it
            // as the bar's progress.
            val result: String = animatedValue.setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
            findViewById<ProgressBar>(R.id.pb_progress).progress = result.toInt()
        }
        progressAnimator?.start()
    }
}
