/*
 * Opens a sidebar link in BrowserActivity, after passing it through getLinkUrl, but only when
 * loginBlock returns false.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.github.kr328.clash.banana.utils.getLinkUrl

class SidebarLinkAction(
    private val activity: AccelerateActivity,
    private val link: String,
) : () -> Unit {
    override fun invoke() {
        // When loginBlock returns true, no navigation happens at all.
        if (!activity.loginBlock()) {
            val intent = Intent(activity.mActivity, BrowserActivity::class.java)
            intent.putExtra("url", getLinkUrl(link))
            ActivityUtils.startActivity(intent)
        }
    }
}
