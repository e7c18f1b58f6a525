/*
 * Fills in a result screen after an optimisation task, choosing its title, picture and text from
 * the integer "from_statu" extra read in initView. BaseActivity calls getLayoutId for the layout
 * and initView to set up the screen. Each branch of the when block changes only the views it
 * needs, so any view it leaves alone keeps the visibility set just before the block. After every
 * branch, the back arrow is wired and showAd gets the fl_g_a container.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import com.gardano.yuetexkja.vhgeyeass.BaseActivity
import com.sc.clear.pattern.R
import java.util.Date
import core.util.kit.StatusBarHelper
import core.util.kit.EmitStepF
import common.ad.utils.showAd
import core.navigator.kit.ActivityNavigator
import kotlinx.android.synthetic.main.activity_akhrkwl_clean_result.*

/**
 * 清理完成
 */
class CleanResultActivity : BaseActivity() {
    // The clicked view is ignored; the screen just closes.
    private fun onBackClick(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_akhrkwl_clean_result
    }

    fun showResultTip() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTitlePadding(this, findViewById<RelativeLayout>(R.id.rl_com_title))
        StatusBarHelper.setDarkMode(this, false);
        // A missing extra reads as 1, so such a launch shows the phone-optimisation title.
        val from = intent.getIntExtra("from_statu", 1)
        // These defaults stand for cases 1, 6, 7, 8 and else, which set only the title.
        iv_finish_pic.visibility = View.VISIBLE
        iv_finish_jsonpic.visibility = View.GONE
        when(from) {
            1-> {
                tv_common_title.text = "手机优化完成"
            }
            2->{
                tv_common_title.text = "清理垃圾"
                iv_finish_pic.visibility = View.GONE
                iv_finish_jsonpic.visibility = View.GONE
                iv_phone_clean_result_icon.visibility = View.VISIBLE
                // The extra is concatenated unchanged, so "120MB" displays as 本次共清理垃圾120MB with
                // the tip hidden; without it, the best-state message and tip show instead.
                val cleanSize= intent.getStringExtra("cleanSize")//清理的垃圾数量
                if (cleanSize!=null){
                    tv_finish_content.text=("本次共清理垃圾" + cleanSize)
                    tv_finish_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat())
                    tv_finish_tip.visibility = View.GONE
                }else{
                    tv_finish_content.text="手机已达到最佳状态"
                    tv_finish_tip.text = "快来体验更多炫酷功能吧"
                }
                showResultTip()
            }
            3->{
                tv_common_title.text = "加速完成"
                iv_finish_pic.visibility = View.VISIBLE
                iv_finish_pic.setImageResource(R.mipmap.ic_result_boost)
                iv_finish_jsonpic.visibility = View.GONE
                iv_phone_clean_result_icon.visibility = View.GONE
                tv_finish_content.text="手机已达到最佳状态"
                tv_finish_tip.text = "快来体验更多炫酷功能吧"
                showResultTip()
            }
            4->{
                // 1000 × 60 × 30 = 1,800,000 ms. Within that window the stored time is kept, so it
                // only moves forward once thirty minutes have passed.
                if (Date().time -  EmitStepF.getLong("guide_wlzd_time") >=  1000L*60*30) {
                    // 距上次记录超过三十分钟时，记录当前时间
                    EmitStepF.putLong("guide_wlzd_time",  System.currentTimeMillis())
                }

                iv_finish_pic.visibility = View.VISIBLE
                iv_finish_pic.setImageResource(R.mipmap.ic_result_network)
                tv_common_title.text = "网络诊断完成"
                tv_finish_content.text="网络诊断完毕"
                tv_finish_tip.text = "当前网络综合评估：一般"

            }
            5->{
                iv_finish_pic.visibility = View.GONE
                iv_finish_jsonpic.visibility = View.VISIBLE
                tv_common_title.text = "微信专清完成"
                iv_finish_pic.setImageResource(R.mipmap.ic_result_wechat)
                tv_finish_content.text="清理完成"
                tv_finish_tip.visibility = View.GONE
                ll_finish_clear_size.visibility=View.VISIBLE
                // getCleanInfo().size is the amount the WeChat scan found (what the progress page
                // counted down), shown in MB.
                val clearSize=ActivityNavigator.getCleanInfo().size.toString()
                // A size of 35 displays as "35MB".
                tv_finish_clear_size.text=clearSize + "MB"
                showResultTip()
            }
            6->{
                tv_common_title.text = "信号增强"
            }
            7->{
                tv_common_title.text = "防蹭网检测"
            }
            8->{
                tv_common_title.text = "WiFi保镖"
            }
            else -> {
                tv_common_title.text = "电池修复完成"
            }
        }
        iv_com_back.setOnClickListener {
            onBackClick(it)
        }

        // This runs after whichever branch was taken.
        showAd(fl_g_a)
    }



}
