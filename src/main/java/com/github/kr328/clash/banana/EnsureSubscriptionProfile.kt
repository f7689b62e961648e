/*
 * Matches the first local profile to the given subscription URL, or creates a URL profile when
 * none exists. Results go back through the Ref arguments: the chosen profile, plus flags that tell
 * whether the source changed or a new profile was made.
 */
package com.github.kr328.clash.banana

import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import kotlin.jvm.internal.Ref

suspend fun ensureSubscriptionProfile(
    profileManager: IProfileManager,
    mProfile: Ref.ObjectRef<Profile?>,
    downloadProfile: Ref.BooleanRef,
    subscription: String,
    updateProfile: Ref.BooleanRef
) {
    // 查询本地所有的配置文件
    val profiles = profileManager.queryAll()
    LogUtils.dTag("AccelerateActivity", "查询到所有的配置文件：" + "profiles == $profiles")
    mProfile.element = profiles.firstOrNull()
    mProfile.element?.let { profile ->
        if (profile.source != subscription) {
            LogUtils.dTag("AccelerateActivity", "本地配置url和web下发不一致，需要更新为${subscription}")
            // updateProfile is only set when the source differs; otherwise it keeps whatever the
            // caller set.
            updateProfile.element = true
            // Changing the cached object keeps mProfile in step with the patched record without
            // querying again.
            profile.source = subscription
            profileManager.patch(
                uuid = profile.uuid,
                name = profile.name,
                source = subscription,
                interval = profile.interval
            )
        }
        // Returning here leaves downloadProfile untouched whenever any profile exists.
        return
    }
    downloadProfile.element = true
    // 本地不存在配置文件
    val uuid =
        profileManager.create(Profile.Type.Url, StringUtils.getString(R.string.launch_name), subscription)
    // The new profile is read back by its uuid so mProfile holds the stored record.
    mProfile.element = profileManager.queryByUUID(uuid)
}
