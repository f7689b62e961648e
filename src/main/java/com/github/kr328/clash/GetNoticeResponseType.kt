package com.github.kr328.clash

import com.github.kr328.clash.model.BaseResponse
import com.github.kr328.clash.model.NoticeInfo
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic type so Gson can parse BaseResponse with NoticeInfo data.
 */
class GetNoticeResponseType : TypeToken<BaseResponse<NoticeInfo?>?>()
