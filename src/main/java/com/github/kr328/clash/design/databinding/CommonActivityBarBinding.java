/*
 * Wraps an inflated activity bar whose root is a LinearLayout, after checking that its close image
 * view and title text view both exist. bind() looks the two children up in turn and returns a
 * binding that holds only the root. If either child is missing, it throws a NullPointerException
 * naming the resource of the first missing view.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.DebugUtils;
import androidx.viewbinding.ViewBinding;

import com.bananago.speed.R;

public final class CommonActivityBarBinding implements ViewBinding {

    public final LinearLayout rootView;

    public CommonActivityBarBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static CommonActivityBarBinding bind(View rootView) {
        // id always holds the view being checked, so the thrown message names whichever lookup
        // failed first.
        int id;
        // Both exits from this block reach the throw below: the break when the close view is
        // missing, and the fall-through when the title is missing.
        missingId:
        {
            id = R.id.activity_bar_close_view;
            ImageView activityBarCloseView = (ImageView) DebugUtils.findChildViewById(rootView, R.id.activity_bar_close_view);
            if (activityBarCloseView != null) {
                id = R.id.activity_bar_title_view;
                TextView activityBarTitleView = (TextView) DebugUtils.findChildViewById(rootView, R.id.activity_bar_title_view);
                if (activityBarTitleView != null) {
                    // The root must be a LinearLayout, or this cast fails.
                    return new CommonActivityBarBinding((LinearLayout) rootView);
                }
            } else {
                break missingId;
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
