package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Part of the HighLight stand-in (see zhy.com.highlight.HighLight): a tip position that its
 * subclass gives in getPosition, with or without the margins left to the right and below.
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
    }

    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rectF, marginInfo);
    }

    public void getPosition(RectF rectF, HighLight.MarginInfo marginInfo) {
    }
}
