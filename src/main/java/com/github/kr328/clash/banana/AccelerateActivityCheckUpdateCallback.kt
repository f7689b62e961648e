/*
 * Handles the reply to an update or notice request made through a dialog-showing callback. A
 * failure or an unsuccessful HTTP status shows a network error toast. A successful reply is parsed
 * into a notice record, and isCheckUpdate decides whether the record opens the activity's update
 * dialog or its support page in BrowserActivity.
 */
package com.github.kr328.clash.banana

import android.os.Bundle
import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.CheckUpdateResponseType
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class AccelerateActivityCheckUpdateCallback(
    val isCheckUpdate: Boolean,
    val activity: AccelerateActivity,
    baseActivity: BaseBananaActivity,
    message: String
) : OkHttpUtils.CallbackWithDialog(baseActivity, message) {
    override fun failed(call: Call, e: IOException) {
        super.failed(call, e)
        ToastUtils.showShort(R.string.network_error)
    }

    override fun success(response: Response, body: String) {
        super.success(response, body)
        if (response.isSuccessful) {
            // May yield null for an empty body or a code other than 200, in which case nothing is
            // shown.
            val noticeInfo = GsonUtils.getGson().fromJson<BaseResponse<NewNoticeInfo?>?>(body, CheckUpdateResponseType().type)
                ?.takeIf { it.code == 200 }?.data
            noticeInfo?.also {
                if (isCheckUpdate) {
                    activity.showUpdateDialog(it, true)
                } else {
                    val bundle = Bundle()
                    // A null support address is passed on as an empty string.
                    bundle.putString("url", it.support ?: "")
                    ActivityUtils.startActivity(bundle, BrowserActivity::class.java)
                }
            }
            // This is stored even when null, so a failed parse or a non-200 code clears the
            // earlier notice that the notice click listener reads.
            MainApplication.newNoticeInfo = noticeInfo
        } else {
            ToastUtils.showShort(R.string.network_error)
        }
    }
}
