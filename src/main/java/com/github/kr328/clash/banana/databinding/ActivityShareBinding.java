package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView ivBack;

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
     * Seven TextView and two BLTextView parameters sit side by side, so a misordered call still
     * compiles; keep it in step with the field order.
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

    /**
     * Returns the root stored at construction.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
