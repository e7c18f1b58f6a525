/*
 * Shows a cleaning animation for one of three clean types, then a completed state, then opens
 * CleanResultActivity3. initView reads type and rubbishNumber from the intent, sets the running
 * state through updateViews(false) and starts the number view animating between rubbishNumber and
 * "0" over three seconds. That animation's end listener calls showCompleteThenNavigate, which
 * switches to the finished state and after one second forwards type and closes this screen. Each
 * onStart also places an ad into the fl_g_a container.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.lottie.LottieAnimationView
import com.cleaner.app.base.BaseActivity
import com.view.widget.AnimatedNumberView
import com.sc.clear.pattern.R

import lib.navigation.util.helper.ActivityNavigator
import app.render.util.Emitter

class CleanLoadingActivity : BaseActivity() {

    /**
     * Only type is forwarded, under the "type" key the result screen reads. finish() takes this
     * screen off the stack, so leaving the result screen does not return here.
     */
    private fun navigateToResult() {
        ActivityNavigator.navigate(
            this,
            CleanResultActivity3::class.java,
            arrayOf("type" to this.type)
        )
        finish()
    }

    private fun showCompleteThenNavigate() {
        updateViews(true)
        // The one-second delay keeps the completed state on screen before navigation starts.
        Handler().postDelayed({
            navigateToResult()
        }, 1000)
    }

    // The back key is swallowed while the cleaning screen is shown
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return (if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        }else{
            super.dispatchKeyEvent(event)
        })
    }

    /**
     * Clean kind. Types 1 and 2 share the garbage text but use different animations, type 3 uses
     * the install-package animation and text, and type also picks the finish text in updateViews.
     */
    var type = 1
    /**
     * Kept as a string because it serves both as the start value of the number animation and as
     * the final text shown when finished.
     */
    var rubbishNumber = "0"

    override fun getLayoutId(): Int  = R.layout.activity_clean_loading

    override fun initListeners() {
        
    }

    override fun onStart() {
        super.onStart()
        Emitter.showAd(this, findViewById<FrameLayout>(R.id.fl_g_a), 1)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Falls back to 1 when the extra is absent.
        type = intent.getIntExtra("type", 1)
        rubbishNumber = intent.getStringExtra("rubbishNumber").toString()

        updateViews(false)

        findViewById<AnimatedNumberView>(R.id.number).setDuration(3000)
        findViewById<AnimatedNumberView>(R.id.number).animateNumber(this.rubbishNumber, "0")
        // This listener is the only path to the result screen, so with back swallowed the screen
        // stays until the animation ends.
        findViewById<AnimatedNumberView>(R.id.number).setOnEndListener {
            showCompleteThenNavigate()
        }


    }
    /**
     * With false, the animation is shown and the tick image hidden, and the assets are chosen by
     * type. With true, the visibility is reversed and rubbishNumber becomes the number view's
     * text. A type outside 1–3 leaves the animation and label as the layout defines them.
     */
    fun updateViews(isFinish:Boolean){
        if (!isFinish) {
            findViewById<LottieAnimationView>(R.id.lottie_animation_view).visibility =
                View.VISIBLE
            findViewById<AppCompatImageView>(R.id.im_complete).visibility =
                View.INVISIBLE
            when (type) {
                1 -> {
                    // Each case pairs an image folder with the JSON from the same asset directory.
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setImageAssetsFolder(
                        "deep/images"
                    )
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setAnimation(
                        "deep/data.json"
                    )
                    
                    findViewById<TextView>(R.id.tv_type_name).text =  "正在清理垃圾中…"

                }
                2 -> {
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setImageAssetsFolder(
                        "largefile/images"
                    )
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setAnimation(
                        "largefile/data.json"
                    )
                    findViewById<TextView>(R.id.tv_type_name).text =  "正在清理垃圾中…"
                }
                3 -> {
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setImageAssetsFolder(
                        "installpackage/images"
                    )
                    findViewById<LottieAnimationView>(R.id.lottie_animation_view).setAnimation(
                        "installpackage/data.json"
                    )
                    findViewById<TextView>(R.id.tv_type_name).text =  "正在清理安装包…"
                }
            }

        } else {
            findViewById<LottieAnimationView>(R.id.lottie_animation_view).visibility =
                View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.im_complete).visibility =
                View.VISIBLE
            // Only type 3 gets the install-package text. Any other type, including 2, gets the
            // garbage-file text.
            if (type == 3) {
                findViewById<TextView>(R.id.tv_type_name).text =  "安装包被清理"
            }else{
                findViewById<TextView>(R.id.tv_type_name).text =  "垃圾文件被清理"
            }
            findViewById<AnimatedNumberView>(R.id.number).text = this.rubbishNumber


        }
    }

}
