package com.github.kr328.clash.banana

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * "立即安装" of BrowserActivity's prompt when no Alipay app takes an alipay link: opens Alipay's
 * download page.
 */
class PayInstallListener(private val activity: BrowserActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        // A fixed download page that does not depend on the link that failed.
        intent.data = Uri.parse("https://d.alipay.com")
        // If no app handles ACTION_VIEW for this link, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(intent)
    }
}
