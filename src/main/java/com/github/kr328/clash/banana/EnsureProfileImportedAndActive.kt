/*
 * Makes sure the first stored profile is imported and active, committing it first if needed and
 * then activating it.
 */
package com.github.kr328.clash.banana

import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun ensureProfileImportedAndActive(profileManager: IProfileManager) {
    // 验证激活和导入
    val startActiveProfile = profileManager.queryAll().first()
    if (!startActiveProfile.imported) {
        LogUtils.dTag("AccelerateActivity", "本地配置文件未导入，重新激活")
        profileManager.commit(startActiveProfile.uuid, null)
    }
    if (!startActiveProfile.active) {
        LogUtils.dTag("AccelerateActivity", "本地配置文件未激活，重新激活")
        profileManager.setActive(startActiveProfile)
    }
}
