/*
 * Exposes the views of the activity_share layout as non-null typed fields that are set once and
 * never changed. inflate builds the view tree and passes its root to bind. bind fetches the twelve
 * children in declaration order and stops at the first id that yields no view. Only when all are
 * found does it cast the root to NestedScrollView and call the constructor; a missing id ends in
 * an exception carrying that id's resource name.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLTextView;

public final class ActivityShareBinding implements ViewBinding {
    /**
     * Top of the inflated tree and the value getRoot returns; its class is fixed by the cast at
     * the end of bind.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed BLTextView, so the view found for this id must be of that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final BLTextView ivImageShare;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final BLTextView ivShare;

    @NonNull
    public final RelativeLayout rlShareInfo;

    @NonNull
    public final RecyclerView rvShareInfo;

    @NonNull
    public final TextView tvCopyInviateCode;

    @NonNull
    public final TextView tvEmptyInfo;

    @NonNull
    public final TextView tvInviteCode;

    @NonNull
    public final TextView tvPaybacksSum;

    @NonNull
    public final TextView tvShareNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Keeps the views exactly as passed; checking that they exist is done in bind, not here.
     */
    public ActivityShareBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
            @NonNull BLTextView ivImageShare, @NonNull ImageView ivQrcode, @NonNull BLTextView ivShare,
            @NonNull RelativeLayout rlShareInfo, @NonNull RecyclerView rvShareInfo,
            @NonNull TextView tvCopyInviateCode, @NonNull TextView tvEmptyInfo, @NonNull TextView tvInviteCode,
            @NonNull TextView tvPaybacksSum, @NonNull TextView tvShareNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImageShare = ivImageShare;
        this.ivQrcode = ivQrcode;
        this.ivShare = ivShare;
        this.rlShareInfo = rlShareInfo;
        this.rvShareInfo = rvShareInfo;
        this.tvCopyInviateCode = tvCopyInviateCode;
        this.tvEmptyInfo = tvEmptyInfo;
        this.tvInviteCode = tvInviteCode;
        this.tvPaybacksSum = tvPaybacksSum;
        this.tvShareNum = tvShareNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the new tree detached.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects;
        // parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        // The root is added to parent here instead, so parent must be non-null when this flag is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the twelve ids has no view under rootView, and
     * ClassCastException if a found view or the root is not the class its field declares.
     */
    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from anywhere in this block lands on the error path below, with id still holding
        // the last id tried.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // If ivBack was found but ivImageShare is absent, id equals R.id.ivImageShare when the
            // break runs, and that resource name ends up in the message.
            id = R.id.ivImageShare;
            BLTextView ivImageShare = ViewBindings.findChildViewById(rootView, id);
            if (ivImageShare == null) {
                break missingId;
            }

            id = R.id.ivQrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ivShare;
            BLTextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.rlShareInfo;
            RelativeLayout rlShareInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlShareInfo == null) {
                break missingId;
            }

            id = R.id.rvShareInfo;
            RecyclerView rvShareInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvShareInfo == null) {
                break missingId;
            }

            id = R.id.tvCopyInviateCode;
            TextView tvCopyInviateCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyInviateCode == null) {
                break missingId;
            }

            id = R.id.tvEmptyInfo;
            TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyInfo == null) {
                break missingId;
            }

            id = R.id.tvInviteCode;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }

            id = R.id.tvPaybacksSum;
            TextView tvPaybacksSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPaybacksSum == null) {
                break missingId;
            }

            id = R.id.tvShareNum;
            TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after all twelve views were found, with the root cast to the field's
            // class.
            return new ActivityShareBinding((NestedScrollView) rootView, ivBack, ivImageShare,
                    ivQrcode, ivShare, rlShareInfo, rvShareInfo, tvCopyInviateCode, tvEmptyInfo,
                    tvInviteCode, tvPaybacksSum, tvShareNum, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the failed id; it throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so a log shows which layout entry was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
