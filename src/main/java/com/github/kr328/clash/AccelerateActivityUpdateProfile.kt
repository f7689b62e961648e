/*
 * Checks that the subscription URL is valid, then either creates the first profile from it or
 * points the existing first profile at it, showing save failures in a snackbar. After that it
 * starts the core once per activity, tracked by isStartClashCore, and sets smart proxy mode. It
 * then fetches node info and the proxy address, and isFirstImportSubFile, set in the branch above,
 * decides whether a 2s pause comes before the node query. When isLevelChanged is true it also
 * calls startUpdate. An invalid URL skips all of this and only shows an invalid-URL message.
 */
package com.github.kr328.clash

import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.webkit.URLUtil
import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay

/***
 * 获取所有profile
 * 利用profile，更新配置文件url、获取节点信息
 */
suspend fun AccelerateActivity.updateProfile(pcSub: String, isLevelChanged: Boolean) {
    //如果链接是符合规范，走更新流程；否则弹出提示信息
    if (URLUtil.isValidUrl(pcSub)) {
        LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------更新配置start----------")

        val profiles = withProfile { queryAllProfiles() }

        LogUtils.log(Log.DEBUG, "AccelerateActivity", "查询到所有的配置文件：profiles == ${profiles.contentToString()}")
        // isNullOrEmpty covers both a null array and an empty one from queryAllProfiles, and both
        // are handled as a first import.
        if (profiles.isNullOrEmpty()) {
            //还没有配置文件，第一次导入
            isFirstImportSubFile = true
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "查询到的配置文件为空，需要新建一个配置")
            val nextId = withProfile { newProfileId() }
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "查询到未使用的profileId = $nextId")

            //根据id查询profile
            val profile = withProfile { queryProfileById(nextId) }
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "根据id查询到profile = $profile")

            // If queryProfileById yields null, newProfile is null and nothing is saved; the
            // interval 30 * 60 * 1000 is 1,800,000 ms, that is 30 minutes.
            val newProfile = profile?.copy(
                name = "ExampleVendor",
                updateInterval = 30 * 60 * 1000L,
                uri = Uri.parse(pcSub)
            )
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "导入服务器配置的url newprofile = $newProfile")
            try {
                newProfile?.let {
                    withProfile { saveProfile(it) }
                }
            } catch (e: Exception) {
                // Only a RemoteException whose message is exactly "Empty Profile", with userInfo
                // present and isResidualTraffic false, gets the no-node-selected message; any
                // other failure, including one with a null userInfo, falls to the restart message.
                if ((e is RemoteException) && ("Empty Profile" == e.message) && (userInfo != null) && !userInfo!!.isResidualTraffic()) {
                    showSnackbarException(
                        getString(R.string.dialog_no_node_selected),
                        e.message
                    )
                } else {
                    showSnackbarException(
                        getString(R.string.restart_app),
                        e.message
                    )
                }
            }
        } else {
            //已经有配置文件了
            isFirstImportSubFile = false
            // Only the first profile is compared and updated; any other profiles are left as they
            // are.
            val firstProfile = profiles[0]
            LogUtils.log(
                Log.DEBUG,
                "AccelerateActivity",
                "查询到的配置文件不为空，第一个配置为：$firstProfile"
            )
            if (firstProfile.uri.toString() == pcSub) {
                LogUtils.log(Log.DEBUG, "AccelerateActivity", "本地配置url和web下发一致，查询本地配置文件是否已激活")
                withProfile { checkProfileActivated(firstProfile) }
            } else {
                LogUtils.log(Log.DEBUG, "AccelerateActivity", "本地配置url和web下发不一致，需要更新")
                // copy keeps the name, interval and other fields of the existing profile and
                // replaces only the URI.
                val newProfile = firstProfile.copy(
                    uri = Uri.parse(pcSub)
                )
                try {
                    withProfile { saveProfile(newProfile) }
                } catch (e: Exception) {
                    LogUtils.log(Log.DEBUG, "AccelerateActivity", "本地配置url和web下发不一致，更新失败")
                    showSnackbarException(getString(R.string.restart_app), e.message)
                }
            }
        }
        LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------更新配置end----------")

        //clash核心只启动一次
        if (!isStartClashCore) {
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------clash核心启动 start----------")
            // Set before starting, so any later call to updateProfile on this activity skips the
            // start sequence.
            isStartClashCore = true
            startClashCore()
            setSmartProxyMode()
            if (isFirstImportSubFile) {
                LogUtils.log(Log.DEBUG, "AccelerateActivity", "第一次导入配置文件，延迟2s后查询节点")
                delay(2000L)
            }
            updateNodeInfo()
            getProxyServerAddress()
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------clash核心启动 end----------")
        }

        // Runs on every call with the flag set, whether or not the core was just started in this
        // call.
        if (isLevelChanged) {
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------用户等级变化，强制刷新线路 start----------")
            startUpdate()
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------用户等级变化，强制刷新线路 end----------")
        }
    } else {
        showSnackbarException(
            getString(R.string.invalid_url),
            null
        )
    }
}
