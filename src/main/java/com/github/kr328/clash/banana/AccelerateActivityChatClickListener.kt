package com.github.kr328.clash.banana

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils

/**
 * target is untyped because classId 0 expects an AccelerateActivity; the shrinker merged a Material
 * text field's dropdown toggle (a library-internal class) into the other values, which the app never
 * uses.
 */
class AccelerateActivityChatClickListener(val target: Any, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                target as AccelerateActivity
                if (!target.loginBlock()) {
                    val bundle = Bundle()
                    // The chat widget is loaded in the in-app browser.
                    bundle.putString("url", "https://chat.chatra.io/#hostId=YOUR_CHATRA_HOST_ID&mode=widget&clientId=YOUR_CHATRA_CLIENT_ID&isMobile=1&lang=zh")
                    ActivityUtils.startActivity(bundle, BrowserActivity::class.java)
                }
            }
            else -> {
            }
        }
    }
}
