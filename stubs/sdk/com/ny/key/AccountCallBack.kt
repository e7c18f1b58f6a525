// Stand-in for the com.ny.key account SDK (no registry serves it): the callbacks that receive an app's keys.
package com.ny.key

abstract class AccountCallBack {
    open fun jishuInfro(appKey: String?) {}
    open fun zijieInfro(ak: String?, sk: String?) {}
    open fun baiduInfro(ak: String?, sk: String?) {}
    open fun callshowInfro(callshowAk: String?) {}
}
