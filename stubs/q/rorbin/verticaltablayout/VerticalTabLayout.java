/*
 * Unlike the library's layout, this stub draws no indicator beside the selected tab and cannot be
 * bound to a ViewPager.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Stand-in for VerticalTabLayout's view (not served by the registry): a scrolling column of the
 * adapter's tabs; tapping one selects it and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabAdapter tabAdapter;
    private int selected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabAdapter getTabAdapter() {
        return tabAdapter;
    }

    /**
     * The adapter's badges and icons are never read here; the library's layout puts each on its
     * tab.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        tabs.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext(), adapter.getTitle(i));
            if (adapter.getBackground(i) > 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        TabView tab = (TabView) tabs.getChildAt(position);
        boolean reselected = position == selected;
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TabView) tabs.getChildAt(i)).setChecked(i == position);
        }
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
