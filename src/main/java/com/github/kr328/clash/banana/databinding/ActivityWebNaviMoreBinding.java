/*
 * Binds the activity_web_navi_more layout: a LinearLayout root with a search EditText, two
 * ImageViews, a MagicIndicator, two TextViews and a ViewPager. inflate creates the tree and
 * delegates to bind. bind finds the seven children by id in field order and constructs the binding
 * only when every lookup succeeds. The first missing id is reported by resource name.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bananago.speed.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityWebNaviMoreBinding implements ViewBinding {
    /**
     * Root view of the layout and the value of getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vp;

    /**
     * Stores the root and seven children exactly as passed; it relies on bind to have checked
     * them.
     */
    public ActivityWebNaviMoreBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull MagicIndicator magicIndicator,
            @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.magicIndicator = magicIndicator;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.vp = vp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebNaviMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebNaviMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root that bind works on,
        // while parent can supply layout parameters.
        View root = inflater.inflate(R.layout.activity_web_navi_more, parent, false);
        // The manual addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the seven ids that has no view under
     * rootView; a view of the wrong class throws ClassCastException instead.
     */
    @NonNull
    public static ActivityWebNaviMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed check breaks to the error path after this block, with id left at the failing
        // lookup's id.
        missingId: {
            // Lookups run in field order; if magicIndicator, the fourth, is absent, the last three
            // lookups are skipped and the message names magicIndicator.
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // Runs only after all seven lookups returned views; the root cast to LinearLayout
            // happens here.
            return new ActivityWebNaviMoreBinding((LinearLayout) rootView, etSearch, ivBack,
                    ivSearch, magicIndicator, tvSearch, tvTitle, vp);
        }
        // Turns the failed numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
