/*
 * Handles the user-info response. The base class processes the response first, then the body is
 * parsed into BaseResponse<UserInfo>, and on code 200 the result is stored on the activity and the
 * activity is told to refresh. Network failures and parse errors both end in the optional onError
 * hook.
 */
package com.github.kr328.clash.banana

import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.GetUserInfoResponseType
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class UserInfoCallback(
    private val activity: AccelerateActivity,
    private val onError: (() -> Unit)?,
    mActivity: BaseBananaActivity
) : OkHttpUtils.MyNetCallImpl(mActivity) {
    override fun failed(call: Call, e: IOException) {
        // The base failure handling runs before onError, so onError runs after whatever the base
        // class does.
        super.failed(call, e)
        onError?.invoke()
    }

    override fun success(response: Response, body: String) {
        try {
            // The base handling runs inside the try, so any exception it throws also reaches
            // onError.
            super.success(response, body)

            val type = GetUserInfoResponseType().type
            // GetUserInfoResponseType supplies the generic type that Gson needs to build data as a
            // UserInfo.
            val resp = GsonUtils.getGson().fromJson<BaseResponse<UserInfo?>>(body, type)

            if (resp.code == 200) {
                //更新用户信息
                val mUserInfo = (resp.data as UserInfo)

                if (activity.userInfo != null) {
                    mUserInfo.classX
                    activity.userInfo?.classX
                }
                // The new info replaces the old one before updateUserInfo reads it.
                activity.userInfo = mUserInfo

                activity.updateUserInfo()

            }

        } catch (e: Exception) {
            // A body that does not parse, or lacks the user info, ends here.
            e.printStackTrace()
            if (onError != null) {
                onError()
            }
        }
    }
}
