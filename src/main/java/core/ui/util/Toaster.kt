package core.ui.util

import app.common.util.ToastUtil

object Toaster {
    fun show(text: String) = ToastUtil.show(text)
}
