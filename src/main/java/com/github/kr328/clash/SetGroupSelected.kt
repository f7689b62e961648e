/*
 * Selects proxy in both group name and GLOBAL. A nowIndex of 0 sets GLOBAL first, and only the
 * second setSelectProxy result is returned.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ClashClient

/**
 * 设置选择，返回为成功/失败
 */
internal suspend fun setGroupSelected(
    client: ClashClient,
    nowIndex: Int,
    proxy: String,
    name: String
) : Boolean {
    if (nowIndex == 0) {
        client.setSelectProxy("GLOBAL", proxy)
        return client.setSelectProxy(name, proxy)
    } else {
        client.setSelectProxy(name, proxy)
        return client.setSelectProxy("GLOBAL", proxy)
    }
}
