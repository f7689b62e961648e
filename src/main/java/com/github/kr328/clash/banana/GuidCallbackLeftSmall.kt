/*
 * Places a guide tip half of 80 dp from the left, for example 240 / 2 = 120 px at density 3, and
 * 15 dp below the rectangle.
 */
package com.github.kr328.clash.banana

import android.graphics.RectF
import com.blankj.utilcode.util.ConvertUtils
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

class GuidCallbackLeftSmall : OnBaseCallback() {
    override fun getPosition(rectF: RectF?, info: HighLight.MarginInfo) {
        info.leftMargin = (ConvertUtils.dp2px(80f) / 2).toFloat()
        info.topMargin = rectF!!.height() + rectF.top + ConvertUtils.dp2px(15f)
    }
}
