/*
 * Checks that a subscription string is a valid URL and refreshes the profile from it. If the
 * service is not already running, it also starts the proxy core and fetches node info.
 */
package com.github.kr328.clash.banana

import android.webkit.URLUtil
import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.service.StatusProvider

suspend fun AccelerateActivity.updateProfile(pcSub: String) {

    //判断是否是url
    if (URLUtil.isValidUrl(pcSub)) {

        //验证订阅并更新
        verifyAndUpdateProfile(pcSub)

        if (StatusProvider.serviceRunning) {

            // A running service keeps its current state; only a stopped service is started and has
            // its nodes refreshed.
            return
        }

        LogUtils.log(LogUtils.D, "AccelerateActivity", "----------clash核心启动 start----------")
        //启动核心
        startClashCore()

        //更新节点信息
        updateNodeInfo("")

        LogUtils.log(LogUtils.D, "AccelerateActivity", "----------clash核心启动 end----------")
    } else {
        showSnackbarException(getString(R.string.invalid_url), null)
    }

}
