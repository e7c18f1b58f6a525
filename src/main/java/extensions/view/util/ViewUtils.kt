package extensions.view.util

import android.view.View
import android.widget.ImageView

object ViewUtils {
    fun setBackgroundRes(view: View, resId: Int) = view.setBackgroundResource(resId)

    fun setImageRes(view: ImageView, resId: Int) = view.setImageResource(resId)
}
