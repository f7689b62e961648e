package com.github.kr328.clash

import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic type so Gson can parse BaseResponse with NewNoticeInfo data.
 */
class CheckUpdateResponseType : TypeToken<BaseResponse<NewNoticeInfo?>?>()
