package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * Stand-in for the HighLight guide library (zhy.com.highlight, not served by the registry): a
 * dimmed overlay over the activity that lights up its target views, one at a time with
 * {@link #enableNext()}, each with its tip layout placed by its position callback.
 */
public class HighLight implements HighLightInterface {
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Activity activity;
    private final List<ViewPosInfo> infos = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int index;
    private OnClickCallback clickCallback;
    private OnNextCallback nextCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        activity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight setOnNextCallback(OnNextCallback nextCallback) {
        this.nextCallback = nextCallback;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        infos.add(info);
        return this;
    }

    public HightLightView getHightLightView() {
        return hightLightView;
    }

    /** Places every target as the window now lays it out, then shows the first one (or all). */
    public HighLight show() {
        if (hightLightView != null || infos.isEmpty()) {
            return this;
        }
        // This stub lays the overlay over the whole decor view and has no anchor setter. The
        // HighLight library attaches it to an anchor view, by default the activity's
        // android.R.id.content.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        for (ViewPosInfo info : infos) {
            info.view.getLocationInWindow(at);
            info.rectF = new RectF(at[0], at[1], at[0] + info.view.getWidth(), at[1] + info.view.getHeight());
            info.marginInfo = new MarginInfo();
            info.onPosCallback.getPos(root.getWidth() - info.rectF.right, root.getHeight() - info.rectF.bottom, info.rectF, info.marginInfo);
        }
        hightLightView = new HightLightView(activity);
        hightLightView.setClickable(intercept);
        hightLightView.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            if (autoRemove) {
                remove();
            }
        });
        root.addView(hightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showCurrent();
        return this;
    }

    /** Moves to the next target; past the last one the overlay is removed. */
    public HighLight next() {
        if (hightLightView != null) {
            if (++index < infos.size()) {
                showCurrent();
            } else {
                remove();
            }
        }
        return this;
    }

    public HighLight remove() {
        if (hightLightView != null) {
            ((ViewGroup) hightLightView.getParent()).removeView(hightLightView);
            hightLightView = null;
        }
        return this;
    }

    private void showCurrent() {
        List<ViewPosInfo> shown = next ? infos.subList(index, index + 1) : infos;
        hightLightView.show(shown);
        if (next && nextCallback != null) {
            nextCallback.onNext(shown.get(0).view);
        }
    }
}
