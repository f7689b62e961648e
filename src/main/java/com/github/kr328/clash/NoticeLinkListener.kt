/*
 * On a dialog button click, opens the notice's link in whatever app handles ACTION_VIEW for it and
 * then shows the update dialog for the same notice.
 */
package com.github.kr328.clash

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.ResourcesFlusher
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.model.NewNoticeInfo

class NoticeLinkListener(
    private val activity: AccelerateActivity,
    private val link: String?,
    private val noticeInfo: NewNoticeInfo,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A null or empty link skips the view intent, but the update dialog below is still shown.
        if (!ResourcesFlusher.isEmpty(link)) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(link)
                )
            )
        }
        activity.showUpdateDialog(noticeInfo, false)
    }
}
