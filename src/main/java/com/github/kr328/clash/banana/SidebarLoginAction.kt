/*
 * Works like SidebarLinkAction but passes the link to BrowserActivity unchanged, with no
 * getLinkUrl step. Navigation still happens only when loginBlock returns false.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils

class SidebarLoginAction(
    private val activity: AccelerateActivity,
    private val link: String,
) : () -> Unit {
    override fun invoke() {
        if (!activity.loginBlock()) {
            val intent = Intent(activity.mActivity, BrowserActivity::class.java)
            intent.putExtra("url", link)
            ActivityUtils.startActivity(intent)
        }
    }
}
