/*
 * Toggles the torch of the first camera the device lists, and turns it off again when the screen
 * is destroyed. When the background image's animation reports its end, a block is handed to
 * AdHelper.execute. That block flips torchOn, applies the new state through CameraManager and
 * swaps the images to match. torchOn is the only record of the torch state, and onDestroy reads
 * it.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R
import common.ad.util.AdHelper
import common.ui.util.StatusBarHelper
import common.ui.util.ViewAnimHelper

class FlashlightActivity : BaseActivity() {

    /**
     * Holds the torch state last requested. The image swap and the shutdown in onDestroy both
     * depend on it.
     */
    private var torchOn = false

    override fun initView(savedInstanceState: Bundle?) {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Index 0 is used here and in onDestroy, so both calls address the same camera. An empty
        // camera list would throw at this line.
        val cameraId = cameraManager.cameraIdList[0]
        StatusBarHelper.setStatusBarPadding(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ViewAnimHelper.animate(findViewById<ImageView>(R.id.iv_flash_light_bg), object : ViewAnimHelper.AnimListener {
            override fun onAnimEnd() {
                AdHelper.execute(this@FlashlightActivity) {
                    // Flipping before the call means each run of the block alternates between on
                    // and off.
                    torchOn = !torchOn
                    cameraManager.setTorchMode(cameraId, torchOn)
                    if (torchOn) {
                        findViewById<ImageView>(R.id.iv_sun).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_flash_light_bg).setImageResource(R.drawable.flashlight_bg_on)
                    } else {
                        findViewById<ImageView>(R.id.iv_sun).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_flash_light_bg).setImageResource(R.drawable.flashlight_bg_off)
                    }
                }
            }
        })
        findViewById<View>(R.id.iv_back).setOnClickListener { v -> onBackClick(v) }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_flash_light
    }

    override fun initData() {

    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // No screen is left to switch a lit torch off.
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The manager is fetched again because the one in initView is local to that method.
        if (torchOn) cameraManager.setTorchMode(cameraManager.cameraIdList[0], false)
    }
}
