package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * Part of the HighLight stand-in (see zhy.com.highlight.HighLight): the dimmed overlay, with a
 * hole of each shown target's shape and its tip layout at the margins its position callback gave.
 */
public class HightLightView extends FrameLayout {
    private List<HighLight.ViewPosInfo> shown = new ArrayList<>();

    public HightLightView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void show(List<HighLight.ViewPosInfo> infos) {
        shown = new ArrayList<>(infos);
        removeAllViews();
        for (HighLight.ViewPosInfo info : shown) {
            View tip = LayoutInflater.from(getContext()).inflate(info.layoutId, this, false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) info.marginInfo.leftMargin;
            lp.topMargin = (int) info.marginInfo.topMargin;
            lp.rightMargin = (int) info.marginInfo.rightMargin;
            lp.bottomMargin = (int) info.marginInfo.bottomMargin;
            lp.gravity = (lp.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | (lp.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            addView(tip, lp);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mask.eraseColor(0xCC000000);
        for (HighLight.ViewPosInfo info : shown) {
            info.lightShape.shape(mask, info);
        }
        canvas.drawBitmap(mask, 0, 0, null);
        mask.recycle();
    }
}
