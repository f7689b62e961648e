/*
 * Makes sure the given profile is active. If it is already active, the function only writes a
 * debug log; otherwise it logs and asks the client to activate it by id.
 */
package com.github.kr328.clash

import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.service.model.Profile

suspend fun activateProfileIfNeeded(client: ProfileClient, profile: Profile) {
    if (profile.active) {
        LogUtils.log(
            LogUtils.D,
            "AccelerateActivity",
            "本地配置url和web下发一致，本地配置文件已激活",
        )
    } else {
        LogUtils.log(
            LogUtils.D,
            "AccelerateActivity",
            "本地配置url和web下发一致，本地配置文件未激活，重新激活",
        )

        // Any exception from activation is caught and only logged, so the caller continues without
        // learning whether the profile became active.
        try {
            client.setActive(profile.id)
        } catch (e: Exception) {
            LogUtils.log(
                LogUtils.D,
                "AccelerateActivity",
                "本地配置url和web下发一致，本地配置文件未激活，重新激活没激活失败",
            )
        }
    }
}
