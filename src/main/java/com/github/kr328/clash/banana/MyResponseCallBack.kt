package com.github.kr328.clash.banana

import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * Reads a BaseData reply: retCode 200 calls onSuccess, any other code onFailed with the server's
 * message; a network failure or an unreadable body calls onError.
 */
class MyResponseCallBack(
    private val onSuccess: () -> Unit,
    private val onFailed: (String) -> Unit,
    private val onError: (String) -> Unit
) : OkHttpUtils.MyNetCall {
    override fun success(response: Response, body: String) {
        val data = try {
            // A parse failure becomes null, so it reaches onError instead of being thrown.
            GsonUtils.fromJson(body, BaseData::class.java)
        } catch (e: Exception) {
            null
        }
        when {
            data == null -> onError("接口返回值解析失败")
            // retData is never read, so onSuccess receives nothing.
            data.retCode == 200 -> onSuccess()
            else -> onFailed(data.retMsg.orEmpty())
        }
    }

    override fun failed(call: Call, e: IOException) {
        // An exception with no message is reported as "".
        onError(e.message.orEmpty())
    }
}
