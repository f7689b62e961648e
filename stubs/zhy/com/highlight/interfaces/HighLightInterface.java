package zhy.com.highlight.interfaces;

import android.view.View;

/** Part of the HighLight stand-in (see zhy.com.highlight.HighLight): its callbacks. */
public interface HighLightInterface {
    interface OnClickCallback {
        void onClick();
    }

    interface OnNextCallback {
        void onNext(View targetView);
    }
}
