/*
 * Shows a splash screen that opens MainActivity five seconds after its Lottie animation starts,
 * then finishes itself. Before anything else, initData writes the agreement page URLs to Store:
 * fixed ones for channels containing "baidu", or ones fetched from the server on the main
 * dispatcher for any other channel. The animation only starts once the user has agreed, either
 * from an earlier run or through PermissionHelper. Values from the KeyInfro callbacks are also
 * saved to Store. A main-looper Handler holds the delayed runnable, and onDestroy clears it.
 */
package com.sc.clear.pattern.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.sdk.ads.AdManager
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.app.main.MainActivity
import com.app.main.base.BaseActivity
import com.sc.clear.pattern.R
import com.data.model.AgreementItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.util.tools.Store
import common.network.api.ActivityNavigator
import common.util.tools.ChannelHelper
import common.config.privacy.Agreement
import common.ui.dialog.privacy.agreement.permission.PermissionHelper

/**
 * 启动过度页
 */
class SplashActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending mainRunnable so MainActivity is not opened after this screen has been
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initViews() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so it cannot close the splash; all other keys get the default
        // handling.
        if ((event.keyCode == KeyEvent.KEYCODE_BACK)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Holds the "index" extra from the launching intent (0 when absent) and passes it on to
     * MainActivity.
     */
    private var startIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    private val mainRunnable = Runnable {
        goMain()
    }

    private fun goMain() {
        openMainActivity()
    }

    @SuppressLint("CheckResult")
    private fun startSplash() {
        playSplashAnimation()
    }

    private fun playSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.iv_ani).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
        //获取秘钥
        fetchAccountInfo()
        startIndex = intent.getIntExtra("index", 0)
        // If the activity is destroyed within these 5000 ms, onDestroy removes this post before it
        // runs.
        handler.postDelayed(mainRunnable, 5000)
    }

    override fun initData(savedInstanceState: Bundle?) {
        getAgreementList()
        // With an earlier agreement the animation starts at once. Otherwise ads are initialised
        // and the splash starts only in onGranted, and onDenied closes the screen.
        if (Agreement.isAgreed()) {
            playSplashAnimation()
        } else {
            PermissionHelper.request(
                this,
                object : PermissionHelper.Callback {
                    override fun onGranted() {
                        Agreement.setAgreed(true)
                        AdManager.instance().init()
                        startSplash()
                    }

                    override fun onDenied() {
                        finish()
                    }
                },
            )
        }
    }

    private fun openMainActivity() {
        val starter = Intent(this, MainActivity::class.java)
        starter.putExtra("tag", "splash")
        starter.putExtra("index", startIndex)
        starter.putExtra("fromTag", 1)
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // finish() then removes the splash itself.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(starter)
        finish()
    }

    private fun getAgreementList() {
        val channel = ChannelHelper.getChannel(this)
        // For these channels the URLs are stored right away. For any other channel they arrive
        // asynchronously, so the keys may still be unset when the animation starts.
        if(channel.contains("baidu")){
            Store.put("privacy_agreement", "https://h5.agreements.example/protocol-config/app/privacy.html")
            Store.put("user_agreement", "https://h5.agreements.example/protocol-config/app/user.html")
            Store.put("sdk_list_agreement", "https://h5.agreements.example/protocol-config/app/sdk-list.html")
            Store.put("detailed_list_agreement", "https://h5.agreements.example/protocol-config/app/detailed-list.html")
        }else{
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response = ActivityNavigator(2).createService().getAgreementList()
                    // The list is used only on code 200 with non-null data. Types 1, 2, 7 and 8
                    // map to the four Store keys, while null items and other types are skipped. A
                    // later item of the same type overwrites an earlier one.
                    if (response.code == 200 && response.data != null) {
                        for (item: AgreementItem? in response.data!!) {
                            if (item?.protocolType == 1) {
                                Store.put("privacy_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 2) {
                                Store.put("user_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 7) {
                                Store.put("sdk_list_agreement", item.protocolUrl)
                            }
                            if (item?.protocolType == 8) {
                                Store.put("detailed_list_agreement", item.protocolUrl)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

    }

    private fun fetchAccountInfo(){
        // Each callback writes to Store whenever KeyInfro invokes it. The timer to MainActivity
        // does not wait for these callbacks.
        KeyInfro.getAcccount("your_app_id", false, "your_account_id", object : AccountCallBack() {
            override fun jishuInfro(appKey: String?) {
                Store.put("appkey", appKey)

            }
            override fun zijieInfro(ak: String?, sk: String?) {
                Store.put("ak", ak)
                Store.put("sk", sk)
            }
        })
    }
}
