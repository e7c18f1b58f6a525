/*
 * Shows a waiting screen with an ad and, after a fixed delay, moves on to CleanResultActivity with
 * from_statu 2 and the cleanSize it was launched with. The delayed step is a handler message, and
 * the handler both navigates and finishes this activity. Back presses and the back icon both open
 * a reused ConfirmExitDialog. Its cancel action clears the pending message and closes the screen,
 * so the result screen is not opened.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import common.ad.utils.showAd
import common.core.utils.ClickUtils
import common.core.utils.StatusBarUtils
import common.widget.dialog.ConfirmExitDialog
import org.jetbrains.anko.startActivity

class RubbishCleaningActivity: BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_rubbish_cleaning
    }

    override fun initData() {
        showAd(findViewById(R.id.fl_clear_rubbish_cleaning_ad))
        // Message 1 reaches the handler below 2000 ms from now.
        handler.sendEmptyMessageDelayed(1,2000)
    }
    /**
     * Read from the launching Intent in initView and forwarded unchanged; it is null if the extra
     * was absent.
     */
    var cleanSize: String? = null
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog(){
        if(exitDialog == null){
            exitDialog = ConfirmExitDialog(this)
        }
        // The dialog is created once, but its listener is set again on every call.
        exitDialog!!.setOnActionListener(object : ConfirmExitDialog.OnActionListener(){
            override fun onCancel() {
                // Clearing all queued messages first stops the delayed message 1 from opening the
                // result screen after this screen has closed.
                handler.removeCallbacksAndMessages(null)
                finish()
            }

            override fun onConfirm() {

            }

        })
        // The dialog is only shown while the activity is not finishing.
        if (!isFinishing) {
            exitDialog!!.show()
        }
    }

    var exitDialog: ConfirmExitDialog? = null
    private var cleaningDone = false
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage runs there.
     */
    var handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == 1){
                if(!cleaningDone){
                    this@RubbishCleaningActivity.startActivity<CleanResultActivity>(Pair("from_statu",2),Pair("cleanSize",cleanSize))
                    finish()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.ll_clear_rubbish_cleaning_top))
        StatusBarUtils.setStatusBarMode(this, true)
        cleanSize = intent.getStringExtra("cleanSize")
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_clear_rubbish_cleaning_back),object : ClickUtils.OnClickCallback(){
            override fun onClick() {
                showExitDialog()
            }

        })
    }
}
