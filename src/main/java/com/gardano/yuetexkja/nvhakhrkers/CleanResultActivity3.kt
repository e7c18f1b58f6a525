/*
 * Result screen shown after a clean, with a title for the clean kind and either a results area or
 * a no-data text. initView stores a flag under "isFirst", sets up the title bar, reads type and
 * withinTenMinute from the intent and picks which area is visible. It then binds the back button
 * and sets the title. The back icon routes through onBackPressed, which also pauses Glide requests
 * for this activity.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cleaner.app.base.BaseActivity
import com.sc.clear.pattern.R

import app.common.util.EmitStepF
import app.common.util.BackButtonHelper
import app.common.util.TitleBarHelper
import app.render.util.Emitter
import app.common.util.NumberUtil
import app.core.util.SizeFormatter

class CleanResultActivity3 : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Glide requests tied to this activity are paused as it leaves.
        Glide.with(this@CleanResultActivity3).pauseRequests()
    }

    override fun getLayoutId(): Int  = R.layout.activity_clean_result

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initListeners() {
        
    }

    /**
     * Uses the same codes as the loading screen plus 4. Defaults to 1 when the extra is absent.
     */
    var type = 1

    /**
     * Unlike the loading screen, showAd is called without the extra argument. It runs again
     * on every onStart.
     */
    override fun onStart() {
        super.onStart()
        Emitter.showAd(this, findViewById<FrameLayout>(R.id.fl_g_a))
    }

    /**
     * Must run after initView has read type. For a type outside 1–4 the title keeps its layout
     * text.
     */
    fun updateTitle() {
        
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "深度清理"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "大文件清理"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "安装包清理"
            }
            4 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "手机加速"
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        EmitStepF.put("isFirst",true)

        TitleBarHelper.setup(this, findViewById<RelativeLayout>(R.id.rl_com_title))

        type = intent.getIntExtra("type", 1)
        withinTenMinute = intent.getBooleanExtra("withinTenMinute", false)
        intent.getDoubleExtra("rubbishNumber", 0.0)

        // A recent clean of type 1 or 4 shows the "no data" view instead of the results
        if ((type == 1 || type == 4) && withinTenMinute == true) {
            findViewById<RelativeLayout>(R.id.rl_have_data).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        } else {
            // Every other case ends here. For example, type 2 or 3 shows the results whatever the
            // flag is, and so does type 1 or 4 when withinTenMinute is false.
            findViewById<RelativeLayout>(R.id.rl_have_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }

        // Both calls come after type is read, so the title matches the intent.
        initBackButton()
        updateTitle()
        
        "已发现<font color='#F02525'>${
            SizeFormatter.format(
                NumberUtil.round(
                    100 + Math.random() * 1024 * 1024 * 1024, 1
                ).toLong()
            )
        }</font>垃圾"
    }
    fun initBackButton() {
        // The icon goes through onBackPressed, so it shares the system back key's exit, including
        // the Glide pause.
        BackButtonHelper.bindBackButton(findViewById<ImageView>(R.id.iv_com_back), object : BackButtonHelper.OnBackClickListener {
            override fun onClick() {
                this@CleanResultActivity3.onBackPressed()
            }
        })
    }
    /**
     * Set from the intent in initView. It is false when the extra is missing, which always leads
     * to the results area.
     */
    var withinTenMinute = false
    
}
