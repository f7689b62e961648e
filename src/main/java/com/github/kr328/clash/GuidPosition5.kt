/*
 * Puts the guide tip under the highlighted view, 15dp below its bottom, with a left margin that
 * centres a 250dp span on the screen.
 */
package com.github.kr328.clash

import android.graphics.RectF
import androidx.appcompat.app.ResourcesFlusher
import com.blankj.utilcode.util.ConvertUtils
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

class GuidPosition5 : OnBaseCallback() {
    override fun getPosition(rightMargin: Float, bottomMargin: Float, rectF: RectF, marginInfo: HighLight.MarginInfo) {
        // Example, 1080px width and density 2.75: dp2px(250) = 688, so (1080 − 688) / 2 = 196px.
        marginInfo.leftMargin = ((ResourcesFlusher.getAppScreenWidth() - ConvertUtils.dp2px(250f)) / 2.0).toFloat()
        marginInfo.topMargin = rectF.top + rectF.height() + ConvertUtils.dp2px(15f)
    }
}
