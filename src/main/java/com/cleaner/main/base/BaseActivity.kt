/*
 * Sends the parent's loadAd step, the last one in onCreate, to loadBannerAd, so subclasses
 * override that hook.
 */
package com.cleaner.main.base

/** The cleaner screens' base with a banner hook: loadBannerAd runs where the other base loads its ad. */
abstract class BaseActivity : com.cleaner.app.base.BaseActivity() {
    open fun loadBannerAd() {}
    override fun loadAd() = loadBannerAd()
}
