package com.github.kr328.clash.banana

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.textfield.DropdownMenuEndIconDelegate

/**
 * target is untyped because classId 0 expects an AccelerateActivity and other values a dropdown
 * delegate.
 */
class AccelerateActivityChatClickListener(val target: Any, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                target as AccelerateActivity
                if (!target.loginBlock()) {
                    val bundle = Bundle()
                    // The chat widget is loaded in the in-app browser; the query string is passed
                    // as written.
                    bundle.putString("url", "https://chat.chatra.io/#hostId=YOUR_CHATRA_HOST_ID&amp;mode=widget&amp;clientId=YOUR_CHATRA_CLIENT_ID&amp;isMobile=1&amp;lang=zh")
                    ActivityUtils.startActivity(bundle, BrowserActivity::class.java)
                }
            }
            else -> {
                // Any classId other than 0 requires this type, or the cast throws.
                target as DropdownMenuEndIconDelegate
                target.showHideDropdown()
            }
        }
    }
}
