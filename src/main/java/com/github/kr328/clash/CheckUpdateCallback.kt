/*
 * Handles the reply to the update check started from the accelerate screen, on top of
 * OkHttpUtils.CallbackWithDialog, whose own failed and success run first. A network failure shows
 * a network-error toast. A success parses the body as a BaseResponse of NewNoticeInfo. A code of
 * 200 passes the data to showUpdateDialog with true, and any other code shows the same toast.
 */
package com.github.kr328.clash

import com.bananago.speed.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import android.app.Activity
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class CheckUpdateCallback(
    private val activity: AccelerateActivity,
    context: Activity,
    message: String
) :
    OkHttpUtils.CallbackWithDialog(context, message) {
    /**
     * 失败
     *
     * @param call  请求
     * @param e     异常
     */
    override fun failed(call: Call, e: IOException) {
        super.failed(call, e)
        ToastUtils.showShort(R.string.network_error)
    }

    /**
     * 成功
     *
     * @param response  响应结果
     * @param result    数据
     */
    override fun success(response: Response, result: String) {
        super.success(response, result)
        val noticeInfo = GsonUtils.getGson()
            .fromJson<BaseResponse<NewNoticeInfo?>>(result, CheckUpdateResponseType().getType())
        if (noticeInfo.code == 200) {
            // A code 200 reply with null data throws NullPointerException at the !! here.
            activity.showUpdateDialog(noticeInfo.data!!,true)
        } else {
            ToastUtils.showShort(R.string.network_error)
        }
    }
}
