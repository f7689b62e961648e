/*
 * Places the guide tip at half of 80dp from the left and 15dp below the highlighted view.
 */
package com.github.kr328.clash

import android.graphics.RectF
import com.blankj.utilcode.util.ConvertUtils
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

class GuidPosition8 : OnBaseCallback() {
    override fun getPosition(rightMargin: Float, bottomMargin: Float, rectF: RectF, marginInfo: HighLight.MarginInfo) {
        // The halving is integer division: at density 2.75, dp2px(80) = 220, so the margin is
        // 110px.
        marginInfo.leftMargin = (ConvertUtils.dp2px(80f) / 2).toFloat()
        marginInfo.topMargin = rectF.top + rectF.height() + ConvertUtils.dp2px(15f)
    }
}
