/*
 * Builds the home screen: setupHomeViews styles the top bar, underlines one text link and binds a
 * click handler to each feature tile, and most handlers open an activity only once
 * DialogHelper.showDialog invokes its callback. Five tiles first call
 * DialogHelper.requestPermission with request codes 1001 to 1005, and onActivityResult maps the
 * same codes back to the same activities and extras through DialogHelper.afterAd, so the click
 * path and the result path must be kept in step. A boolean stored under "isFirst1" through
 * EmitStepF is shared by setupHomeViews and onResume so that the native ad loads on the first
 * resume after the views are wired.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.tools.app.activity.CountdownActivity
import com.bridenia.calculator.ui.MortgageActivity
import com.app.main.ui.PetListActivity
import com.app.main.ui2.SettingsActivity
import com.client.wish.ui.WishActivity
import com.gardano.yuetexkja.vhgeyeass.BaseFragment
import com.sc.clear.pattern.R
import core.ad.helper.DialogHelper
import core.ui.util.ClickBinder
import core.ui.util.EmitStepF
import core.ui.util.HomeTopBar
import core.web.page.helper.Emitter
import support.navigation.intent.internals.ActivityNavigator

class HomeFragment2 : BaseFragment() {

    /**
     * Layout resource holding every view id that setupHomeViews and onResume look up with
     * requireView().
     */
    override fun getLayoutId(): Int = R.layout.fy_home_fragment_view

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLoadComplete() {

    }

    /**
     * Each handled code opens the same activity, with the same extras, as the click handler that
     * passed that code to requestPermission, but behind DialogHelper.afterAd instead of
     * showDialog. A code outside 1001 to 1005 matches no branch, and nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1001 pairs with the im_fun_ljql tile.
            1001 -> DialogHelper.afterAd {
                ActivityNavigator.launch(requireActivity(), JunkCleanActivity::class.java)
            }

            // 1002 pairs with the im_fun_dwjql tile, and its "type" extra of 2 must equal the one
            // sent from that click handler.
            1002 -> DialogHelper.afterAd {
                ActivityNavigator.launch(
                    requireActivity(),
                    JunkCleanActivity3::class.java,
                    "type" to 2
                )
            }

            // 1003 pairs with the im_azbql tile.
            1003 -> DialogHelper.afterAd {
                ActivityNavigator.launch(requireActivity(), JunkCleanActivity2::class.java)
            }

            // 1004 and 1005 both open TrashCleanActivity and differ only in the file_type extra, 3
            // here and 2 below, matching the im_ypql and im_tpql tiles.
            1004 -> DialogHelper.afterAd {
                ActivityNavigator.launch(requireActivity(), TrashCleanActivity::class.java, "file_type" to 3)
            }

            1005 -> DialogHelper.afterAd {
                ActivityNavigator.launch(requireActivity(), TrashCleanActivity::class.java, "file_type" to 2)
            }
        }
    }

    /**
     * Setting "isFirst1" to true arms the one-shot ad load in onResume, and every call re-arms it.
     * All lookups go through requireView(), which throws if the fragment has no view, so this must
     * run only while the view exists.
     */
    override fun setupHomeViews() {
        EmitStepF.putBoolean("isFirst1", true)
        HomeTopBar.applyStyle(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.ll_home_top)
        )
        // The assignment replaces the whole flag set with the underline flag alone, rather than
        // adding it to the flags already set.
        requireView().findViewById<TextView>(R.id.tv_home_bah).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // The link opens a web page through Emitter.openUrl, but only from inside the showDialog
        // callback.
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_home_bah), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    Emitter.openUrl(requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }
            }
        })

        // The settings entry is looked up as a TextView and passes through the same showDialog
        // gate as the feature tiles.
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_setting), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), SettingsActivity::class.java)
                }
            }
        })

        // For this tile and the four permission tiles that follow, the request code handed to
        // requestPermission must be the one onActivityResult handles. The activity can then open
        // either from this nested callback after showDialog or from the result branch after
        // afterAd.
        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_ljql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.permissions(), 1, 1001) {
                    DialogHelper.showDialog(requireActivity()){
                        ActivityNavigator.launch(requireActivity(), JunkCleanActivity::class.java)
                    }
                }
            }
        })

        // The "type" extra of 2 here must match the 1002 branch in onActivityResult.
        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_dwjql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.permissions(), 1, 1002) {
                    DialogHelper.showDialog(requireActivity()){
                        ActivityNavigator.launch(requireActivity(), JunkCleanActivity3::class.java, "type" to 2)
                    }
                }
            }
        })

        // Tiles from here to im_fun_cw, except im_azbql, im_ypql and im_tpql, request no
        // permission and open their activity straight from the showDialog callback.
        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_sjjs), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), ClearWasteActivity::class.java)
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_sjjw), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), PhoneCoolActivity::class.java)
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_azbql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.permissions(), 1, 1003) {
                    DialogHelper.showDialog(requireActivity()){
                        ActivityNavigator.launch(requireActivity(), JunkCleanActivity2::class.java)
                    }
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_ypql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.permissions(), 1, 1004) {
                    DialogHelper.showDialog(requireActivity()){
                        ActivityNavigator.launch(requireActivity(), TrashCleanActivity::class.java, "file_type" to 3)
                    }
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_tpql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.permissions(), 1, 1005) {
                    DialogHelper.showDialog(requireActivity()){
                        ActivityNavigator.launch(requireActivity(), TrashCleanActivity::class.java, "file_type" to 2)
                    }
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_wish), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), WishActivity::class.java)
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_custom), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), CountdownActivity::class.java)
                }
            }
        })

        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fun_cw), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.showDialog(requireActivity()){
                    ActivityNavigator.launch(requireActivity(), PetListActivity::class.java)
                }
            }
        })

        // This tile skips every DialogHelper step and launches MortgageActivity as soon as it is
        // clicked.
        ClickBinder.bindClick(requireView().findViewById<AppCompatImageView>(R.id.im_fd), object : ClickBinder.OnClickListener {
            override fun onClick() {
                ActivityNavigator.launch(requireActivity(), MortgageActivity::class.java)
            }
        })

    }

    /**
     * Because the flag is cleared before the load, later resumes, such as coming back from any
     * activity a tile opened, skip the ad until setupHomeViews runs again.
     */
    override fun onResume() {
        super.onResume()
        // The native ad is loaded once after each setupHomeViews() call
        if(EmitStepF.getBoolean("isFirst1")) {
            // The flag is reset before loadNativeAd is called, so a load that fails is not retried
            // on the next resume.
            EmitStepF.putBoolean("isFirst1", false)
            DialogHelper.loadNativeAd(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fy_home_native), 1)
        }
    }
}
