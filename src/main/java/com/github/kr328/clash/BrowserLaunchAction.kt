/*
 * Wraps a browser launch as a no-argument function to run later. When invoked, it builds an Intent
 * for BrowserActivity from the activity's mActivity, puts a "url" extra on it and starts it
 * through ResourcesFlusher. The id chosen at construction decides whether that extra is the stored
 * url as given or the value Bridge.getLinkUrl returns for it.
 */
package com.github.kr328.clash

import android.content.Intent
import androidx.appcompat.app.ResourcesFlusher
import bridge.Bridge
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.BrowserActivity

class BrowserLaunchAction : Function0<Unit> {

    // Selects the action: 0 opens the url directly, 1 opens the link resolved by the bridge.
    private val id: Int

    private val url: String

    private val activity: AccelerateActivity

    constructor(id: Int, url: String, activity: AccelerateActivity) : super() {
        this.id = id
        this.url = url
        this.activity = activity
    }

    override fun invoke() {
        // Any id other than 0 or 1 throws NullPointerException, but only when invoked, not at
        // construction.
        when (id) {
            0 -> {
                // When loginBlock returns true, nothing is launched.
                if (!activity.loginBlock()) {
                    val intent = Intent(activity.mActivity, BrowserActivity::class.java)
                    intent.putExtra("url", url)
                    ResourcesFlusher.startActivity(intent)
                }
            }
            1 -> {
                if (!activity.loginBlock()) {
                    val intent = Intent(activity.mActivity, BrowserActivity::class.java)
                    // Bridge.getLinkUrl receives the stored url and the absolute path of the app's
                    // files directory.
                    intent.putExtra(
                        "url",
                        Bridge.getLinkUrl(
                            url,
                            ResourcesFlusher.getApp().getFilesDir().getAbsolutePath()
                        )
                    )
                    ResourcesFlusher.startActivity(intent)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
