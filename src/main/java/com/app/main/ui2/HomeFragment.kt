package com.app.main.ui2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import appkit.data.common.ActivityNavigator
import appkit.data.common.AppStatus
import appkit.dialog.common.EmitStepI
import appkit.dialog.common.LoadingDialog
import app.ui.dialog.UnregisterDialog
import appkit.ext.common.clickWithGate
import appkit.ext.common.runGated
import appkit.network.common.ApiFactory
import appkit.util.common.AppVersionUtils
import appkit.util.common.ChannelHelper
import appkit.util.common.ClickHelper
import appkit.util.common.DialogHelper
import appkit.util.common.StatusBarHelper
import appkit.util.common.ToastUtils
import appkit.util.common.VersionHelper
import appkit.web.common.page.AgreementHelper
import com.app.main.base.BaseFragment
import com.google.gson.Gson
import com.sc.clear.pattern.R
import com.umeng.analytics.MobclickAgent
import com.update.bean.VersionInfo
import com.update.bean.VersionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity

/**
 * Lazily created dialogs are kept in fields and reused on later clicks. A shared main-thread
 * handler posts the delayed exit. Views are looked up through viewCache, which is emptied when the
 * view is destroyed.
 */
class HomeFragment : BaseFragment() {

    /**
     * Holds the most recently shown update dialog; each newer-version result builds a fresh
     * instance and replaces the previous reference.
     */
    private var updateDialog: EmitStepI? = null
    /**
     * Second step of the unregister flow, built with mode 1 on first use in showConfirmDialog and
     * reused afterwards.
     */
    private var confirmDialog: UnregisterDialog? = null
    /**
     * First step of the unregister flow, built with mode 0 on first click and reused; its confirm
     * leads to showConfirmDialog.
     */
    private var cancelDialog: UnregisterDialog? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Bound to the main looper so exitRunnable runs on the UI thread; exitApp clears this same
     * handler's queue.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One runnable instance is posted by both the unregister and the revoke flows, so both end in
     * the same exitApp path.
     */
    private val exitRunnable = Runnable { exitApp() }
    /**
     * Maps a view id to its view as found by findViewCached; only valid for the current view
     * hierarchy, hence the clear in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int = R.layout.fragment_settings

    /**
     * Every row in the layout gets its click handler here, and each action runs inside runGated;
     * the analytics events that some rows send are fired before runGated is entered.
     */
    override fun initView() {
        StatusBarHelper.setup(requireActivity(), findViewCached(R.id.ll_home_top) as RelativeLayout)

        (findViewCached(R.id.rl_sz) as TextView).visibility = View.INVISIBLE
        ClickHelper.setOnClick(findViewCached(R.id.rl_sz) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                runGated(requireActivity()) { }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.ll_beian) as LinearLayout, object : ClickHelper.Listener {
            override fun onClick() {
                runGated(requireActivity()) {
                    AgreementHelper.openUrl(
                        requireActivity(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案"
                    )
                }
            }
        })

        (findViewCached(R.id.iv_check) as ImageButton).isSelected = ActivityNavigator.getInstance().getFlag()
        (findViewCached(R.id.iv_check) as ImageButton).clickWithGate {
            runGated(requireActivity()) {
                // The new state is the inverse of the current one, e.g. selected true becomes
                // false and false is then stored in the flag.
                val selected = (findViewCached(R.id.iv_check) as ImageButton).isSelected
                (findViewCached(R.id.iv_check) as ImageButton).isSelected = !selected
                ActivityNavigator.getInstance().setFlag((findViewCached(R.id.iv_check) as ImageButton).isSelected)
            }
        }

        ClickHelper.setOnClick(findViewCached(R.id.rl_update1) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "jcgx")
                runGated(requireActivity()) { fetchVersionInfo() }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_invite1) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "yhxy")
                runGated(requireActivity()) {
                    AgreementHelper.open(
                        requireActivity(),
                        "user_agreement",
                        "用户协议"
                    )
                }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_gywm) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "gywm")
                runGated(requireActivity()) { startActivity<AboutActivity>() }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_yjfk) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "yjfk")
                runGated(requireActivity()) { startActivity<FeedbackActivity>() }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_ys) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "ysxy")
                runGated(requireActivity()) {
                    AgreementHelper.open(
                        requireActivity(),
                        "privacy_agreement",
                        "隐私协议"
                    )
                }
            }
        })

        // Unregistering takes two confirmations: cancelDialog's confirm opens confirmDialog, and
        // only that second confirm schedules the exit.
        ClickHelper.setOnClick(findViewCached(R.id.rl_account_unregist) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "zhzx")
                runGated(requireActivity()) {
                    if (cancelDialog == null) {
                        cancelDialog = UnregisterDialog(requireActivity(), 0)
                    }
                    // The listener is set again on every click, replacing any earlier one on the
                    // reused dialog.
                    cancelDialog!!.setListener(object : UnregisterDialog.UnregisterListener {
                        override fun onConfirm() {
                            showConfirmDialog()
                        }
                    })
                    cancelDialog!!.show()
                }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_sdk) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                runGated(requireActivity()) {
                    AgreementHelper.open(
                        requireActivity(),
                        "sdk_list_agreement",
                        "第三方SDK列表"
                    )
                }
            }
        })

        ClickHelper.setOnClick(findViewCached(R.id.rl_detailed) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                runGated(requireActivity()) {
                    AgreementHelper.open(
                        requireActivity(),
                        "detailed_list_agreement",
                        "收集个人信息明示清单"
                    )
                }
            }
        })

        // Revoking shows loadingDialog; its confirm shows a toast and posts exitRunnable to run
        // 3000 ms later.
        ClickHelper.setOnClick(findViewCached(R.id.rl_delete_user) as TextView, object : ClickHelper.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(requireActivity(), "cxxy")
                runGated(requireActivity()) {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(requireActivity())
                    }
                    loadingDialog!!.setListener(object : LoadingDialog.OnConfirmListener {
                        override fun onConfirm() {
                            Toast.makeText(requireActivity(), "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                            handler.postDelayed(exitRunnable, 3000L)
                        }
                    })
                    loadingDialog!!.show()
                }
            }
        })
    }

    /**
     * The update dialog appears only when code is 200, data and configValue are present, status is
     * 1, the parsed info has a versionId and isNewer returns true. Incomplete info shows nothing,
     * and exceptions show the failure toast. Every other outcome shows the up-to-date toast.
     */
    private fun fetchVersionInfo() {
        val bean = VersionRequest()
        bean.appSource = "hyqlzs"
        bean.channelName = ChannelHelper.get(requireActivity())
        bean.configKey = "version_message_info"

        // The request bean, including the channel read through requireActivity, is built before
        // the coroutine starts.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The call runs inside a coroutine on Dispatchers.Main, so the toasts and the
                // dialog below are issued from the main thread.
                val response = ApiFactory(2).verifyApi().checkVersion(bean)
                if (response.code == 200 && response.data != null && !response.data.configValue.isNullOrEmpty()) {
                    // configValue carries the version details as a JSON string that Gson maps onto
                    // VersionInfo.
                    val info = Gson().fromJson(response.data.configValue, VersionInfo::class.java)
                    // Any status other than 1 is treated the same as having no newer version.
                    if (response.data.status == 1) {
                        // Incomplete version info is ignored without a message
                        if (info != null && info.versionId != null) {
                            // The installed version name is passed first and the server's
                            // versionId second.
                            if (VersionHelper.isNewer(AppVersionUtils.getCurrentVersionName(), info.versionId!!)) {
                                // The dialog receives the version id, release text, download URL
                                // and mustUpdate value taken from the parsed info.
                                updateDialog = EmitStepI(
                                    requireActivity(),
                                    info.versionId!!,
                                    info.versionBody!!,
                                    info.downloadUrl!!,
                                    info.mustUpdate!!
                                )
                                updateDialog!!.show()
                            } else {
                                ToastUtils.show("您已是最新版本")
                            }
                        }
                    } else {
                        ToastUtils.show("您已是最新版本")
                    }
                } else {
                    ToastUtils.show("您已是最新版本")
                }
            } catch (e: Exception) {
                // Network and JSON parse errors alike end in a failure toast, not the up-to-date one.
                ToastUtils.show("检查更新失败")
            }
        }
    }

    /**
     * Reached from cancelDialog's confirm; the dialog is created once and its listener is replaced
     * on each call.
     */
    fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = UnregisterDialog(requireActivity(), 1)
        }
        confirmDialog!!.setListener(object : UnregisterDialog.UnregisterListener {
            override fun onConfirm() {
                // Like the revoke flow, the exit happens 3000 ms after the toast, through the
                // shared handler.
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                handler.postDelayed(exitRunnable, 3000L)
            }
        })
        confirmDialog!!.show()
    }

    /**
     * Exit is reached only through exitRunnable after one of the two delayed posts.
     */
    private fun exitApp() {
        // Clearing the queue first drops any other pending exitRunnable, such as one posted by a
        // second confirm, so the shutdown steps run once.
        handler.removeCallbacksAndMessages(null)
        // The flag is reset to false, so a later initView starts with iv_check unselected.
        ActivityNavigator.getInstance().setFlag(false)
        AppStatus.setEnabled(false)
        DialogHelper.getInstance().finishAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, findViewCached would keep returning views from the destroyed hierarchy
        // after the fragment's view is recreated.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A cache hit is returned directly; otherwise the view is looked up in the current root and
     * stored.
     */
    fun findViewCached(id: Int): View? {
        val v = viewCache[id]
        if (v != null) return v
        val view = this.view?.findViewById<View>(id)
        // A null result is not cached, so a later call retries the lookup. It is null when the
        // root view is absent or the id is missing, and the callers' casts with as then throw.
        if (view != null) {
            viewCache[id] = view
            return view
        }
        return null
    }

    /**
     * Setup work happens in initView; this override adds nothing.
     */
    override fun initData() {
    }
}
