/*
 * Anchors a guide tip 10 dp from the right edge and 15 dp below the highlighted view; rightMargin
 * is the only horizontal margin it sets.
 */
package com.github.kr328.clash.banana

import android.graphics.RectF
import com.blankj.utilcode.util.ConvertUtils
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

class GuidCallbackRight : OnBaseCallback() {
    override fun getPosition(rectF: RectF?, info: HighLight.MarginInfo) {
        info.rightMargin = ConvertUtils.dp2px(10f).toFloat()
        info.topMargin = rectF!!.height() + rectF.top + ConvertUtils.dp2px(15f)
    }
}
