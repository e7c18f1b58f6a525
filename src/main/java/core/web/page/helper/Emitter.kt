package core.web.page.helper

import android.content.Context
import app.web.common.ui.WebPage

object Emitter {
    fun openUrl(context: Context, url: String, title: String) = WebPage.openUrl(context, url, title)
}
