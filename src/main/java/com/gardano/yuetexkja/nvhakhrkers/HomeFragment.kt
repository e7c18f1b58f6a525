/*
 * Shows the home screen: a storage usage readout, a filing link and a set of tiles that each open
 * one feature screen. setupHomeViews binds every tile, and a tap goes through
 * DialogHelper.checkAndRun, with the storage cleaners first passing DialogHelper.requestPermission
 * under their own request code. onActivityResult maps those codes back to the same screens. Shared
 * state lives in EmitStepF keys: isFirst1 links setupHomeViews to the one-time native ad in
 * onResume, isStartAntian is raised by three of the tiles, and speed_time gates the boost tile.
 */
package com.gardano.yuetexkja.nvhakhrkers

import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.common.VerifyBase
import app.util.common.ToastUtil
import app.helper.common.DialogHelper
import app.util.common.TopBarHelper
import app.util.common.ClickBinder
import app.util.common.EmitStepF
import app.junk.common.JunkInfoProvider
import app.web.common.ui.WebPage
import org.jetbrains.anko.support.v4.startActivity
import com.phone.cleaner.base.BaseFragment
import com.phone.cleaner.network.NetworkSpeedActivity
import com.sc.clear.pattern.R

class HomeFragment : BaseFragment() {

    /**
     * The fragment_home layout must hold every view id looked up below, because each
     * requireView().findViewById result is used without a null check.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }

    override fun setupHomeViews() {
        // This is set to true on every view setup, so after each rebuild of the views onResume
        // shows the native ad once more.
        EmitStepF.setBoolean("isFirst1", true)
        TopBarHelper.setup(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.ll_home_top)
        )
        updateStorageInfo()
        // Assigning flags replaces the whole paint flag set, so only the underline flag is left on
        // this text.
        requireView().findViewById<TextView>(R.id.tv_home_bah).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.tv_home_bah), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.checkAndRun(
                    requireActivity(),
                    {
                        WebPage.openUrl(
                            requireContext(),
                            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                            "备案"
                        )
                    })
            }
        })

        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.rl_ljql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // The request codes 1001 to 1005 given to requestPermission are the same codes
                // onActivityResult matches, and each opens the same screen as its click. A code
                // changed on one side must be changed on the other.
                DialogHelper.requestPermission(
                    requireActivity(), DialogHelper.storagePermissions(),
                    1, 1001,
                    {
                        DialogHelper.checkAndRun(
                            requireActivity(),
                            {
                                // An empty junk list shows a toast and opens no screen. Only a
                                // non-empty list leads on to JunkCleanActivity.
                                if (JunkInfoProvider.getJunkInfo().size <= 0.0) {
                                    ToastUtil.show("暂无垃圾可清理")
                                } else {
                                    // The guard writes isStartAntian only while it is still false.
                                    // Once it is true it stays true, and this path never clears
                                    // it.
                                    if (!EmitStepF.getBoolean("isStartAntian")) {
                                        EmitStepF.setBoolean("isStartAntian", true)
                                    }
                                    startActivity<JunkCleanActivity>()
                                }
                            })
                    },
                )
            }
        })

        ClickBinder.bind(requireView().findViewById<RelativeLayout>(R.id.rl_wxzq), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.storagePermissions(),
                    1, 1002,
                    {
                        DialogHelper.checkAndRun(
                            requireActivity(), {
                                if (!EmitStepF.getBoolean("isStartAntian")) {
                                    EmitStepF.setBoolean("isStartAntian", true)
                                }
                                startActivity<RubbishScanActivity>()
                            },
                        )
                    },
                )
            }
        })

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.ll_azbql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.storagePermissions(),
                    1, 1003,
                    {
                        DialogHelper.checkAndRun(
                            requireActivity(), {
                                // Unlike the first two cleaners, this one opens its screen without
                                // touching isStartAntian.
                                startActivity<JunkCleanActivity2>()
                            },
                        )
                    },
                )
            }
        })
        // Boost has no storage request, unlike the cleaners that go through requestPermission.
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.ll_sjjs), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // 10 * 60 * 1000 is 600000 ms, which is ten minutes. If speed_time was written
                // five minutes ago, the difference is 300000, which is at most 600000, so the
                // toast shows and no screen opens.
                if (System.currentTimeMillis() - EmitStepF.getLong("speed_time") <= 10 * 60 * 1000) {
                    ToastUtil.show("您的手机状态已经很好了待会再来加速吧")
                } else {
                    // The flag is written before checkAndRun is called, so it is stored whatever
                    // checkAndRun later does with the block.
                    if (!EmitStepF.getBoolean("isStartAntian")) {
                        EmitStepF.setBoolean("isStartAntian", true)
                    }
                    DialogHelper.checkAndRun(
                        requireActivity(), {
                            startActivity<CleanResultActivity2>()
                        })
                }
            }
        })
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.ll_dwjql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.storagePermissions(),
                    1, 1004,
                    {
                        DialogHelper.checkAndRun(requireActivity(), {
                            // The extra "type" = 2 must match the one sent from onActivityResult
                            // for code 1004, so both routes open the same variant of the screen.
                            startActivity<JunkCleanActivity3>("type" to 2)
                        })
                    },
                )
            }
        })

        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.ll_wlcs), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // Network test, cooling, auto clean, battery and flashlight open straight through
                // checkAndRun, with no permission request or flag.
                DialogHelper.checkAndRun(requireActivity(), {
                    startActivity<NetworkSpeedActivity>()
                })
            }
        })
        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.ll_sjjw), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.checkAndRun(requireActivity(), {
                    startActivity<PhoneCoolActivity>()
                })
            }
        })
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.tv_zdql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.checkAndRun(
                    requireActivity(),
                    {
                        startActivity<RubbishCleaningActivity>()
                    }
                )
            }
        })
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.ll_ypql), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.requestPermission(requireActivity(), DialogHelper.storagePermissions(),
                    1, 1005,
                    {
                        DialogHelper.checkAndRun(
                            requireActivity(), {
                                startActivity<AudioCleanActivity>()
                            },
                        )
                    },
                )
            }
        })
        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.iv_dcxf), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.checkAndRun(requireActivity(), {
                    startActivity<BatteryActivity>()
                })
            }
        })

        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.iv_flash_light), object : ClickBinder.OnClickListener {
            override fun onClick() {
                DialogHelper.checkAndRun(requireActivity(), {
                    startActivity<FlashlightActivity>()
                })
            }
        })
    }

    // Shows the used share of the total storage as text and progress
    fun updateStorageInfo() {
        val totalStr = DialogHelper.totalStorageText()
        // Used space is total minus free space in GB. For example, "64GB" with 24.0 GB free gives
        // 40.0 GB used.
        val usedGb =
            totalStr?.replace("GB", "")!!.toDouble() - DialogHelper.bytesToGb(
                DialogHelper.availableBytes(), 1024f
            )
        // The ratio is passed 2 as its last argument. If it returned 0.63 for 40 of 64, the label
        // would read "0.63/64GB".
        val usedRatio = VerifyBase.ratio(usedGb, totalStr?.replace("GB", "")!!.toDouble(), 2)
        requireView().findViewById<TextView>(R.id.tv_cckj).text = "$usedRatio/$totalStr"
        // The ratio is scaled to a whole number for the bar, so 0.63 becomes 63. This assumes the
        // bar's maximum is 100.
        requireView().findViewById<ProgressBar>(R.id.home_progressbar).progress =
            (usedRatio * 100).toInt()
    }

    override fun onResume() {
        super.onResume()
        // The native ad is shown only on the first resume after the views are set up
        if (EmitStepF.getBoolean("isFirst1")) {
            // The flag is cleared before the ad is requested, so a later resume skips the ad even
            // if showing it fails.
            EmitStepF.setBoolean("isFirst1", false)
            // The last argument 1 is passed through to showNativeAd as given.
            DialogHelper.showNativeAd(
                requireActivity(),
                requireView().findViewById<FrameLayout>(R.id.fy_home_native),
                1
            )
        }
    }

    /**
     * No data is loaded here, because all of the screen's content is filled in by setupHomeViews.
     */
    override fun onLoadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result codes 1001 to 1005 act. Any other code does nothing, and resultCode is
        // not checked, so each matching code opens its screen whatever the result.
        when (requestCode) {
            // These launches go through DialogHelper.post instead of the checkAndRun step used by
            // the click paths.
            1001 -> DialogHelper.post {
                startActivity<JunkCleanActivity>()
            }

            1002 -> DialogHelper.post {
                startActivity<RubbishScanActivity>()
            }

            1003 -> DialogHelper.post {
                startActivity<JunkCleanActivity2>()
            }

            1004 -> DialogHelper.post {
                // This sends the same "type" = 2 extra as the click path for code 1004.
                startActivity<JunkCleanActivity3>("type" to 2)
            }

            1005 -> DialogHelper.post {
                startActivity<AudioCleanActivity>()
            }
        }
    }
}
