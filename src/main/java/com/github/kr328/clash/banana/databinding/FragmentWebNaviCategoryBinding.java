package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Holds this layout's list and tab views; no link between rv and tabLayout is made here.
 */
public final class FragmentWebNaviCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final VerticalTabLayout tabLayout;

    /**
     * Stored as given, in this order.
     */
    public FragmentWebNaviCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
            @NonNull VerticalTabLayout tabLayout) {
        this.rootView = rootView;
        this.rv = rv;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
