// Stand-in for the com.ny.key account SDK (no registry serves it): asks the key route of the app's backend
// (the backend_url setting) for the keys of an app id and hands them to the callbacks on the main thread.
package com.ny.key

import android.os.Handler
import android.os.Looper
import com.sc.clear.pattern.App
import com.sc.clear.pattern.R
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder

object KeyInfro {
    @JvmStatic
    fun getAcccount(appId: String, debug: Boolean, accountId: String, callBack: AccountCallBack) {
        val url = App.instance.getString(R.string.backend_url) + "keys?appId=" + URLEncoder.encode(appId, "UTF-8")
        Thread {
            val keys = try {
                JSONObject(URL(url).readText()).optJSONObject("data")
            } catch (e: Exception) {
                null
            } ?: return@Thread
            Handler(Looper.getMainLooper()).post {
                callBack.jishuInfro(keys.optString("appkey"))
                callBack.zijieInfro(keys.optString("zijie_ak"), keys.optString("zijie_sk"))
                callBack.baiduInfro(keys.optString("baidu_ak"), keys.optString("baidu_sk"))
                callBack.callshowInfro(keys.optString("callshow_ak"))
            }
        }.start()
    }
}
