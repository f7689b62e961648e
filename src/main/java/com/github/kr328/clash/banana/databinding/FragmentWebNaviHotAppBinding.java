package com.github.kr328.clash.banana.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and rv are both RecyclerView and stored separately; this class does not check whether
 * they are one object.
 */
public final class FragmentWebNaviHotAppBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView rv;

    public FragmentWebNaviHotAppBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
