/*
 * Dialog button handler that sends the user to get the app. On the google channel it opens the
 * store listing for this package name with a new-task flag. On any other channel it opens the
 * given url with a plain view intent.
 */
package com.github.kr328.clash.banana

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.github.kr328.clash.banana.utils.getChannel

class AccelerateActivityOpenStoreListener(activity: AccelerateActivity, val url: String):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (getChannel() == "google") {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + Utils.getApp().packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityUtils.startActivity(intent)
        } else {
            ActivityUtils.startActivity(Intent().apply { action = Intent.ACTION_VIEW; data =
                Uri.parse(url) })
        }
    }
}
