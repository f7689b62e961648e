/*
 * Parses the notice reply as a BaseResponse of NoticeInfo. On code 200 it shows either the update
 * dialog or a notice, then stores the start image from the same data. Network failures and non-200
 * codes are ignored without any message.
 */
package com.github.kr328.clash

import androidx.appcompat.app.ResourcesFlusher
import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.model.BaseResponse
import com.github.kr328.clash.model.NoticeInfo
import com.github.kr328.clash.utils.OkHttpUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class GetNoticeCallback(private val activity: AccelerateActivity) : OkHttpUtils.MyNetCall {
    /**
     * 失败
     *
     * @param call  请求
     * @param e     异常
     */
    override fun failed(call: Call, e: IOException) {}

    /**
     * 成功
     *
     * @param response  响应结果
     * @param result    数据
     */
    override fun success(response: Response, result: String) {
        val noticeInfo = GsonUtils.getGson()
            .fromJson<BaseResponse<NoticeInfo?>>(result, GetNoticeResponseType().getType())
        if (noticeInfo.code == 200) {
            val data: NoticeInfo? = noticeInfo.data
            // The notice is shown only when broad_show is 1 and ResourcesFlusher.isEmpty returns
            // false for content; otherwise the data goes to showUpdateDialog. Null data throws at
            // the !!.
            if (data!!.broad_show != 1 || ResourcesFlusher.isEmpty(data.content)) {
                activity.showUpdateDialog(data)
            } else {
                activity.showNotice(
                    data.title, data.content,
                    data.broad_url, data
                )
            }
            activity.saveStartImg(data)
        }
    }
}
