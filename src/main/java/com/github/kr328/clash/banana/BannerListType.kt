/*
 * Captures the generic List<BannerBean> type so that Gson can deserialize banner lists.
 */
package com.github.kr328.clash.banana

import com.github.kr328.clash.banana.model.BannerBean
import com.google.gson.reflect.TypeToken

class BannerListType : TypeToken<List<BannerBean>>()
