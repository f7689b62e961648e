/*
 * Receives the user-info reply, stores the parsed UserInfo on the activity and tells the activity
 * whether the user's classX changed. It extends OkHttpUtils.MyNetCallImpl and calls that class's
 * failed and success first. A network failure, or any exception while the reply is handled, also
 * invokes the optional onError.
 */
package com.github.kr328.clash

import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.model.BaseResponse
import com.github.kr328.clash.model.UserInfo
import com.github.kr328.clash.utils.OkHttpUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class GetUserInfoCallback (
        private val activity: AccelerateActivity,
        private val onError: (() -> Unit)?,
        context: BaseActivity): OkHttpUtils.MyNetCallImpl(context) {
    override fun failed(call: Call, e: IOException) {
        super.failed(call, e)
        onError?.invoke()
    }

    override fun success(response: Response, result: String) {
        // Any exception, a body that is not the user info's JSON among them, is reported through onError.
        try {
            super.success(response,result)
            val userInfoResponse = GsonUtils.getGson()
                .fromJson<BaseResponse<UserInfo>>(
                    result,
                    GetUserInfoResponseType().getType()
                )
            // Non-200 codes leave userInfo untouched and skip updateUserInfo, without calling
            // onError.
            if (userInfoResponse.code != 200) {
                return
            }
            val data = userInfoResponse.data
            val old = activity.userInfo
            var isChange = true
            // A first load counts as no change. Later loads compare classX, so an old value of 1
            // and a new value of 2 gives true. userInfo is replaced in either case.
            if (old == null) {
                isChange = false
                activity.userInfo = data
            } else {
                val classX = data.classX
                isChange = if (classX == old.classX) {
                    false
                } else {
                    true
                }
                activity.userInfo = data
            }
            activity.updateUserInfo(isChange)
        } catch (e: Exception){
            e.printStackTrace()
            onError?.invoke()
        }
    }
}
