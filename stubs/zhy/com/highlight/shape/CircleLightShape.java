package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import zhy.com.highlight.HighLight;

/** Part of the HighLight stand-in (see zhy.com.highlight.HighLight): a round hole around the target. */
public class CircleLightShape implements HighLight.LightShape {
    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo info) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        float radius = Math.max(info.rectF.width(), info.rectF.height()) / 2;
        new Canvas(bitmap).drawCircle(info.rectF.centerX(), info.rectF.centerY(), radius, paint);
    }
}
