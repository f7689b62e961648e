/*
 * Opens the tapped banner's url in BrowserActivity under the "url" extra. A banner whose url is
 * null or empty does nothing when clicked.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.view.View
import com.github.kr328.clash.banana.model.BannerBean

class BannerClickListener(private val bean: BannerBean, private val activity: AccelerateActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!bean.url.isNullOrEmpty()) {
            // The intent is built from mActivity but is started through the activity itself.
            val intent = Intent(activity.mActivity, BrowserActivity::class.java)
            intent.putExtra("url", bean.url)
            activity.startActivity(intent)
        }
    }
}
