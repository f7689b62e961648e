package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for VerticalTabLayout's view (not served by the registry): a plain scroll view, the
 * library's column of tabs.
 */
public class VerticalTabLayout extends ScrollView {
    public VerticalTabLayout(Context context) {
        super(context);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
