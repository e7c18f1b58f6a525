package common.util.tools

import android.content.Context
import com.sc.clear.pattern.R

object ChannelHelper {
    /** The distribution channel, a setting of res/values/config.xml. */
    fun getChannel(context: Context): String = context.getString(R.string.channel)
}
