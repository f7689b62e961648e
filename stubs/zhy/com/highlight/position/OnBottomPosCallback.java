package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Part of the HighLight stand-in (see zhy.com.highlight.HighLight): the tip below the target, from its centre. */
public class OnBottomPosCallback implements HighLight.OnPosCallback {
    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.right - rectF.width() / 2;
        marginInfo.topMargin = rectF.bottom;
    }
}
