// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// activity_browser: the accessors of an activity showing it, one per name the code uses.
package kotlinx.android.synthetic.main.activity_browser

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bananago.speed.R

/**
 * Each access looks the view up again, whereas the plugin caches it per activity.
 */
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivClose: ImageView get() = findViewById(R.id.ivClose)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.pb: ProgressBar get() = findViewById(R.id.pb)
val Activity.webView: WebView get() = findViewById(R.id.webView)
