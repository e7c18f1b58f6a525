/*
 * Counts an animated number down from the stored rubbish size to zero, then opens the result
 * screen. initView sets the status-bar padding, places an ad in its container and configures the
 * counter. The counter's end listener calls openResultIfAlive, which goes through
 * DialogHelper.showThen before starting CleanResultActivity with from_statu 5 and finishing. The
 * back key is consumed in dispatchKeyEvent and never passed to super.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.helper.common.DialogHelper
import app.manager.common.ActivityNavigator
import app.util.common.StatusBarUtil
import com.bumptech.glide.Glide
import com.clean.main.base.BaseActivity
import com.custom.widget.AnimatedNumberView
import com.sc.clear.pattern.R

/*微信清理-清理进度页面*/
class CleanProgressActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat_clear_progress
    }

    override fun clearViewCache() {

    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true // 拦截按键事件
        }else {
            return super.dispatchKeyEvent(event)
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        Glide.with(this).pauseRequests()

    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.applyPadding(this, findViewById<RelativeLayout>(R.id.rl_we_chat_clear))
        StatusBarUtil.setStatusBarDark(this,false)
        DialogHelper.showAd(this, findViewById<FrameLayout>(R.id.fl_g_a))
        findViewById<AnimatedNumberView>(R.id.natv).setDuration(3000)
        // Runs from the size RubbishScanActivity stored, for example 87, down to "0", over the
        // 3000 ms set just above.
        findViewById<AnimatedNumberView>(R.id.natv).setNumberRange(ActivityNavigator.getInstance().rubbishSize.toString(), "0")
        findViewById<AnimatedNumberView>(R.id.natv).setOnEndListener {
            openResultIfAlive(this)
        }

    }

    /*打开结果页*/
    companion object {
        private fun openResultIfAlive(activity: CleanProgressActivity) {
            // If the activity is already finishing when the animation ends, the result screen is
            // not opened.
            if (activity.isFinishing) return
            DialogHelper.showThen(activity) {
                val intent = Intent(activity, CleanResultActivity::class.java)
                intent.putExtra("from_statu", 5)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

}
