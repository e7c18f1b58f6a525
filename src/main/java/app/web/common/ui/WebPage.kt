/*
 * An activity that shows the "title" extra in its top bar and loads the "url" extra in a WebView.
 * The back icon finishes it. openUrl is the entry point: it packs both extras under the keys that
 * onCreate reads, so the two places must keep the same keys.
 */
package app.web.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.util.StatusBarHelper
import com.sc.clear.pattern.R

/** The app's one web page: the record link and the agreements open here. */
class WebPage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        // Pads the top bar by the status bar so the title is not drawn under it.
        StatusBarHelper.setPaddingTop(this, findViewById(R.id.rl_web_top))
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        findViewById<android.view.View>(R.id.iv_web_back).setOnClickListener { finish() }
        val web = findViewById<WebView>(R.id.web_view)
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun openUrl(context: Context, url: String, title: String) {
            val intent = Intent(context, WebPage::class.java).putExtra("url", url).putExtra("title", title)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; Android throws without it.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
