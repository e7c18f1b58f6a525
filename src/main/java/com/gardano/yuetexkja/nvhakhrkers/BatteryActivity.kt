/*
 * Shows battery health, charge count, voltage, temperature, current and charging state on one
 * screen, fed by two LiveData streams from BatteryViewModel. initView ties both streams to this
 * activity's lifecycle. Each BatteryInfo goes through updateBatteryInfo, which stores its percent.
 * Each ChargingState goes through updateChargingState, which prints that stored percent. The
 * percent in the charging text is therefore the one from the last BatteryInfo received before the
 * latest ChargingState.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cleaner.app.base.BaseActivity
import com.monitor.viewmodel.BatteryViewModel
import com.power.bean.BatteryInfo
import com.power.bean.ChargingState
import com.sc.clear.pattern.R
import common.ad.util.AdHelper
import common.ui.util.PrefsUtil
import common.ui.util.StatusBarHelper
import extensions.view.util.ViewUtils

class BatteryActivity : BaseActivity() {
   /**
    * Last percent shown. Starting at -1 lets the first BatteryInfo pass the change check, unless
    * its own percent is also -1.
    */
   private var percent = -1
    private var connected = false


    private fun updateBatteryInfo(info: BatteryInfo) {
        // Every view here is refreshed only when percent differs from the stored one. A
        // BatteryInfo with the same percent but a new voltage or temperature leaves the screen
        // unchanged.
        if (percent != info.percent) {
            percent = info.percent
          // There are three tiers. GOOD gets the top label. COLD gets the second label but keeps
          // the good background and icon. Any other code, such as BATTERY_HEALTH_OVERHEAT or
          // BATTERY_HEALTH_UNKNOWN, falls to the poorest label with the unhealthy drawables.
          if (info.batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
              findViewById<TextView>(R.id.tv_health).text = "优秀"
                findViewById<TextView>(R.id.tv_healthy_state).text = "优秀"
                ViewUtils.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health),
                    R.drawable.healthy_bg_good)
                ViewUtils.setImageRes(findViewById<ImageView>(R.id.iv_healthy),
                    R.drawable.icon_healthy)

            } else {
              if (info.batteryHealth == BatteryManager.BATTERY_HEALTH_COLD) {
                  findViewById<TextView>(R.id.tv_health).text = "良好"
                    findViewById<TextView>(R.id.tv_healthy_state).text = "良好"

                    ViewUtils.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health),
                        R.drawable.healthy_bg_good)
                    ViewUtils.setImageRes(findViewById<ImageView>(R.id.iv_healthy),
                        R.drawable.icon_healthy)
                } else {
                 findViewById<TextView>(R.id.tv_health).text = "较差"
                    findViewById<TextView>(R.id.tv_healthy_state).text = "较差"
                    ViewUtils.setBackgroundRes(findViewById<LinearLayout>(R.id.ll_health),
                        R.drawable.healthy_bg)
                    ViewUtils.setImageRes(findViewById<ImageView>(R.id.iv_healthy),
                        R.drawable.icon_unhealthy)

                }
            }
           // The count comes from preferences rather than from BatteryInfo, with the count suffix
           // appended.
           findViewById<TextView>(R.id.tv_charging_count).text =
                PrefsUtil.getString("open_power_charging_count") + "次"
           findViewById<TextView>(R.id.tv_voltage).text = info.batteryVoltage
           // Built by string concatenation, so batteryTemperature is printed in whatever form it
           // arrives, with no rounding or conversion here.
           findViewById<TextView>(R.id.tv_temp).text = "" + info.batteryTemperature + "°C"
           val service = getSystemService(BATTERY_SERVICE) as BatteryManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // current is reported in microamperes, shown in milliamperes
                val current = service!!.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
               // The division happens before abs and truncates toward zero. For example, -1234567
               // becomes -1234 and shows as 1234mA, so both the sign and the sub-milliampere part
               // are dropped.
               findViewById<TextView>(R.id.tv_electricity).text = Math.abs(current / 1000).toString() + "mA"
            }
        }
    }

    /**
     * The wording is chosen from isConnected alone, while the percent comes from the field set by
     * updateBatteryInfo.
     */
    private fun updateChargingState(state: ChargingState) {
        if (state.isConnected) {
           connected = true
           findViewById<TextView>(R.id.tv_percent).text = "正在充电：$percent%"
           findViewById<TextView>(R.id.tv_charging_way).text = "充电中"
       } else {
           connected = false
           findViewById<TextView>(R.id.tv_percent).text = "正在放电：$percent%"
           findViewById<TextView>(R.id.tv_charging_way).text = "放电中"
       }
   }


    override fun getLayoutId(): Int {
        return R.layout.activity_battery
    }


    override fun initView(savedInstanceState: Bundle?) {
       StatusBarHelper.setStatusBarPadding(this, findViewById<ConstraintLayout>(R.id.rl_top))
       StatusBarHelper.applyStatusBar(this)
       // Scoping to this activity keeps the same model instance, and the data it holds, across a
       // configuration change.
       var model = ViewModelProviders.of(this).get(BatteryViewModel::class.java)



        model.apply {
            // With this activity as lifecycle owner, updates arrive only while it is started and
            // both observers are dropped on destroy, so no manual removal is needed. A value the
            // LiveData already holds is delivered as soon as the observer is registered.
            batteryInfo().observe(this@BatteryActivity, Observer<BatteryInfo>{ info -> updateBatteryInfo(info) })
            chargingState().observe(this@BatteryActivity, Observer<ChargingState> { state -> updateChargingState(state) })
        }
        AdHelper.attach(this, findViewById<FrameLayout>(R.id.fl_a_conta))
        findViewById<View>(R.id.iv_back).setOnClickListener { v -> onBackClick(v) }


    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun initData() {

    }
}
