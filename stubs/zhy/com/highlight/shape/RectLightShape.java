package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Part of the HighLight stand-in (see zhy.com.highlight.HighLight): a rounded-rectangle hole, widened by dx and dy. */
public class RectLightShape implements HighLight.LightShape {
    private final float dx;
    private final float dy;

    public RectLightShape() {
        this(0, 0);
    }

    public RectLightShape(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo info) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF r = new RectF(info.rectF.left - dx / 2, info.rectF.top - dy / 2, info.rectF.right + dx / 2, info.rectF.bottom + dy / 2);
        new Canvas(bitmap).drawRoundRect(r, 6, 6, paint);
    }
}
