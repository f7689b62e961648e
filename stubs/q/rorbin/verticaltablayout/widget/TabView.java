package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for VerticalTabLayout's tab (see {@code VerticalTabLayout}): its title, bold and in the selected colour when checked. */
public class TabView extends TextView {
    private final ITabView.TabTitle title;

    public TabView(Context context, ITabView.TabTitle title) {
        super(context);
        this.title = title;
        setText(title.content);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setChecked(false);
    }

    /**
     * Keeps no checked flag, unlike the library's tab, which implements Checkable and can report
     * its state.
     */
    public void setChecked(boolean checked) {
        setTextColor(checked ? title.selectedColor : title.normalColor);
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }
}
