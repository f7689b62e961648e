/*
 * Click handler for the notice entry, selected by classId: 0 serves the accelerate screen, and any
 * other value runs WebNaviMoreActivity's search. On the accelerate screen, once login passes, it
 * opens the stored notice's support address in the browser. When no address is stored, it asks the
 * activity for a fresh notice without the update dialog.
 */
package com.github.kr328.clash.banana

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.github.kr328.clash.MainApplication

class AccelerateActivityNoticeClickListener(
    val activity: AppCompatActivity,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                activity as AccelerateActivity
                if (!activity.loginBlock()) {
                    val support = MainApplication.newNoticeInfo?.support ?: ""
                    // A missing notice and an empty support address both become an empty string,
                    // so both take the fetch path.
                    if (support.isNullOrEmpty()) {
                        activity.checkUpdate(false)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("url", MainApplication.newNoticeInfo?.support ?: "")
                        ActivityUtils.startActivity(bundle, BrowserActivity::class.java)
                    }
                }
            }
            else -> {
                activity as WebNaviMoreActivity
                activity.search()
            }
        }
    }
}
