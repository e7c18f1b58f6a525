/*
 * Drives a network speed test screen: a start button toggles between starting and cancelling a
 * test run by SpeedViewModel, and each SpeedEvent it emits updates the gauge, the number fields
 * and a SpeedData record. The button label text in startButtonText is the only running or idle
 * flag. setupViewModel must run before any event arrives, because it creates speedData, which
 * every event branch writes through !!. When the finish event comes, a delayed callback on the
 * shared handler builds a SpeedReport from the on-screen field texts, saves it through
 * ReportService and returns the button to idle.
 */
package com.gardano.yuetexkja.nvnjashkrewa

import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gardano.yuetexkja.vhgeyeass.BaseFragment
import com.nvnhekkxa.yetewgas.getyxaks.SpeedData
import com.nvnhekkxa.yetewgas.vnveygaks.SpeedViewModel
import com.telsavik.eueyxgas.AnimatedNumberView
import com.telsavik.eueyxgas.GaugeView
import com.sc.clear.pattern.R

import java.util.Date

import app.ad.helper.Emitter
import app.common.util.DeviceUtils
import app.common.util.NetworkUtils
import app.common.util.SpUtils
import app.common.util.StatusBarHelper
import app.common.util.TimeUtils
import app.common.util.ToastUtils
import app.common.util.ViewBinder
import app.data.local.history.ReportService
import app.navigation.core.ActivityNavigator
import app.speedtest.core.SpeedEvent
import app.speedtest.core.SpeedFormatter

class SpeedTestFragment : BaseFragment() {
    private var viewModel: SpeedViewModel? = null
    private val handler = Handler()
    /**
     * This string is the screen's state. It equals the idle label only when no test is running,
     * and the start click handler branches on it.
     */
    private var startButtonText = "开始测速"
    /**
     * This is the last value shown on the gauge, so each sample animates from it to the new one.
     * It is not reset between tests.
     */
    private var previousSpeed = 0f
    private var currentSpeed = 0f
    /**
     * A new record is made for each test in setupViewModel, so the max speed and delay of one run
     * do not carry into the next.
     */
    private var speedData: SpeedData? = null
    override fun getLayoutId() = R.layout.fragment_speed_test

    override fun initView() {
        SpUtils.put("isFirst", true)
        SpUtils.put("isFirst1", true)
        StatusBarHelper.setup(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_main_top))
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { requireActivity().finish() }
        requireView().findViewById<AnimatedNumberView>(R.id.tv_net_type).text = NetworkUtils.networkType()


        ViewBinder.bind(requireView().findViewById<TextView>(R.id.tv_start), object : ViewBinder.ClickListener {
            override fun onClick() {
                // The whole start and cancel toggle runs inside the block given to
                // Emitter.showDialog. With no connection it only shows a toast and leaves the
                // label and state unchanged.
                Emitter.showDialog(requireActivity()) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showToast("当前无网络，请连接网络")
                        return@showDialog
                    }
                    // Starting zeroes the gauge and all fields and switches the button to its
                    // cancel label before the view model starts. Cancelling restores the idle
                    // label and stops the test.
                    if (startButtonText == "开始测速") {
                        requireView().findViewById<GaugeView>(R.id.cp_slim).animateTo(0f, 0f)
                        requireView().findViewById<TextView>(R.id.tv_speed).text = "0"
                        requireView().findViewById<AnimatedNumberView>(R.id.tv_down_speed).text = "0"
                        requireView().findViewById<AnimatedNumberView>(R.id.tv_up_speed).text = "0"
                        requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).text = "0"

                        startButtonText = "测速中..."
                        requireView().findViewById<TextView>(R.id.tv_start).text = "取消测速"

                        setupViewModel()
                    } else {
                        startButtonText = "开始测速"
                        requireView().findViewById<TextView>(R.id.tv_start).text = "开始测速"

                        viewModel!!.stopTest()
                    }

                }
            }
        })

        ViewBinder.bind(requireView().findViewById<ImageView>(R.id.iv_history), object : ViewBinder.ClickListener {
            override fun onClick() {
                Emitter.showTip(requireActivity()) {}
            }
        })
        // This sets the button to the idle label, so the first tap always takes the start branch.
        resetStartButton()

        Emitter.showBanner(requireActivity(),requireView().findViewById<FrameLayout>(R.id.fl_container))
    }

    private fun resetStartButton() {
        startButtonText = "开始测速"
        requireView().findViewById<TextView>(R.id.tv_start).text = "开始测速"
    }

    private fun setupViewModel() {
        requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).setRange("10", "20")
        requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).duration = 2000

        requireView().findViewById<AnimatedNumberView>(R.id.tv_up_speed).setRange("1.00", "20.00")
        requireView().findViewById<AnimatedNumberView>(R.id.tv_up_speed).duration = 2000

        requireView().findViewById<AnimatedNumberView>(R.id.tv_down_speed).setRange("1", "20")
        requireView().findViewById<AnimatedNumberView>(R.id.tv_down_speed).duration = 2000

        // ViewModelProviders.of(this) returns the same instance for this fragment on every start,
        // so repeated tests reuse one view model.
        viewModel = ViewModelProviders.of(this).get(SpeedViewModel::class.java)
        viewModel!!.startTest()
        speedData = SpeedData()
        // The view model outlives each test, so the last test's observer goes before a new one.
        viewModel!!.speedUpdates.removeObservers(this)
        viewModel!!.speedUpdates.observe(this, Observer { onSpeedUpdate(it) })
    }

    override fun onInitData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are dropped so the delayed onTestFinished, which calls requireView, cannot
        // run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onTestFinished() {
        // This cancels any other queued finish callback, so one test saves one report per finish
        // event.
        handler.removeCallbacksAndMessages(null)
        ToastUtils.showToast("测速完成")
        Emitter.showDialog(requireActivity()){
            SpeedReport().apply {
                downSpeed = requireView().findViewById<AnimatedNumberView>(R.id.tv_up_speed).text.toString()
                upSpeed = requireView().findViewById<AnimatedNumberView>(R.id.tv_down_speed).text.toString()
                nds = requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).text.toString()
                deviceName = DeviceUtils.deviceName()
                // The time is stored at minute precision, without seconds.
                createTime = TimeUtils.format(Date(), "yyyy-MM-dd HH:mm")
                ReportService.save(this)
            }
            resetStartButton()
        }

    }

    private fun onSpeedUpdate(event: SpeedEvent?) {
        // Null events change nothing, not even the random down-speed field.
        if (event == null) return

        // The down-speed field shows a random whole number from 1 to 20
        val netspeed = (1 + Math.random() * (20 - 1 + 1)).toInt()
        requireView().findViewById<AnimatedNumberView>(R.id.tv_down_speed).text = "$netspeed"

        val eventValue = event.value

        // 3: latency, 5: speed sample, 6: test finished with the average speed
        when (event.type) {
            3 -> {
                // A positive latency is shown and stored. Zero or a negative value shows "0.00"
                // and stores -1.
                if (eventValue > 0) {
                    requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).text = "$eventValue"
                    speedData!!.netDelay = eventValue
                } else {
                    requireView().findViewById<AnimatedNumberView>(R.id.tv_nds).text = "0.00"
                    speedData!!.netDelay = -1
                }
            }

            5 -> {
                // The raw value is formatted once, and the same formatted number feeds the speed
                // text, the gauge, the up-speed field and ActivityNavigator. For example, if
                // previousSpeed is 3.5 and the sample formats to 7.2, the gauge animates from 3.5
                // to 7.2 and previousSpeed becomes 7.2.
                val formattedSize = SpeedFormatter.formatSize(eventValue.toLong())
                requireView().findViewById<TextView>(R.id.tv_speed).text =
                    SpeedFormatter.formatDouble(formattedSize.value)

                currentSpeed = SpeedFormatter.formatDouble(formattedSize.value).toFloat()
                requireView().findViewById<GaugeView>(R.id.cp_slim).animateTo(previousSpeed, currentSpeed)
                previousSpeed = currentSpeed

                requireView().findViewById<AnimatedNumberView>(R.id.tv_up_speed).text = SpeedFormatter.formatDouble(formattedSize.value) + ""
                // maxSpeed keeps the largest raw event value, not the formatted one.
                if (eventValue > speedData!!.maxSpeed) {
                    speedData!!.maxSpeed = eventValue
                }

                ActivityNavigator.create().setSpeed(SpeedFormatter.formatDouble(formattedSize.value).toFloat())
            }

            6 -> {
                speedData!!.averageSpeed = eventValue
                // The finish step waits 500 ms on the shared handler, so onDestroy can still
                // cancel it.
                handler.postDelayed({
                    onTestFinished()
                }, 500)
            }
        }
    }
}
