/*
 * Places a guide tip as a centred 250 dp wide box, 15 dp below the highlighted view's bottom edge.
 */
package com.github.kr328.clash.banana

import android.graphics.RectF
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

class GuidCallbackCenter : OnBaseCallback() {
    override fun getPosition(rectF: RectF?, info: HighLight.MarginInfo) {
        // For example, on a 1080 px wide screen at density 3 this gives (1080 - 750) / 2 = 165 px.
        info.leftMargin = ((ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(250f)) / 2.0).toFloat()
        info.topMargin = rectF!!.height() + rectF.top + ConvertUtils.dp2px(15f)
    }
}
