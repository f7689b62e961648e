package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views as final fields only; nothing here reads or updates them, so any price or coupon
 * state lives with whoever uses this binding.
 */
public final class ActivityShopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etCoupon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAlipay;

    @NonNull
    public final LinearLayout llCouponInputContainer;

    @NonNull
    public final LinearLayout llPremiumColumn;

    @NonNull
    public final LinearLayout llSuperColumn;

    @NonNull
    public final LinearLayout llVipColumn;

    @NonNull
    public final LinearLayout llWechat;

    @NonNull
    public final RecyclerView rvPackages;

    @NonNull
    public final TextView tvCheckCoupon;

    @NonNull
    public final TextView tvCouponAppliedTag;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvFinalPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvTabPremium;

    @NonNull
    public final TextView tvTabSuper;

    @NonNull
    public final TextView tvTabVip;

    /**
     * Nineteen positional arguments with runs of the same type; a slip still compiles and quietly
     * binds, for example, tvFinalPrice to another TextView. Keep this order matched to the fields.
     */
    public ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull EditText etCoupon, @NonNull ImageView ivBack,
            @NonNull LinearLayout llAlipay, @NonNull LinearLayout llCouponInputContainer,
            @NonNull LinearLayout llPremiumColumn, @NonNull LinearLayout llSuperColumn,
            @NonNull LinearLayout llVipColumn, @NonNull LinearLayout llWechat, @NonNull RecyclerView rvPackages,
            @NonNull TextView tvCheckCoupon, @NonNull TextView tvCouponAppliedTag, @NonNull TextView tvCouponDesc,
            @NonNull TextView tvFinalPrice, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPay,
            @NonNull TextView tvTabPremium, @NonNull TextView tvTabSuper, @NonNull TextView tvTabVip) {
        this.rootView = rootView;
        this.etCoupon = etCoupon;
        this.ivBack = ivBack;
        this.llAlipay = llAlipay;
        this.llCouponInputContainer = llCouponInputContainer;
        this.llPremiumColumn = llPremiumColumn;
        this.llSuperColumn = llSuperColumn;
        this.llVipColumn = llVipColumn;
        this.llWechat = llWechat;
        this.rvPackages = rvPackages;
        this.tvCheckCoupon = tvCheckCoupon;
        this.tvCouponAppliedTag = tvCouponAppliedTag;
        this.tvCouponDesc = tvCouponDesc;
        this.tvFinalPrice = tvFinalPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPay = tvPay;
        this.tvTabPremium = tvTabPremium;
        this.tvTabSuper = tvTabSuper;
        this.tvTabVip = tvTabVip;
    }

    /**
     * The root is the outer LinearLayout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
