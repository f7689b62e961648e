/*
 * Binds the activity_shop layout: a LinearLayout root with eighteen named children, including the
 * coupon input, three tab labels, three column containers, two payment rows, the package list and
 * several price and action labels. inflate creates the tree and delegates to bind. bind looks up
 * each child by id, in the same order as the fields, before building the binding. The first id
 * without a view aborts binding with an exception naming it, so a returned binding never has a
 * missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

/**
 * Fields are public and final, and they are assigned once in the constructor. They keep pointing
 * at the same view objects for the binding's lifetime.
 */
public final class ActivityShopBinding implements ViewBinding {
    /**
     * The root of the layout, typed LinearLayout; bind casts the passed view to this class, so
     * another root class throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed EditText; bind requires the view with this id to be an EditText.
     */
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
     * Assigns the nineteen references, root plus eighteen children, with no checks of its own;
     * passing views in the wrong order would silently bind the wrong fields, which bind avoids by
     * passing them in field order.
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
     * Returns rootView, the LinearLayout the whole tree hangs from.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, giving a detached tree.
     */
    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout parameters from parent
        // while inflate still returns the root itself, not the parent.
        View root = inflater.inflate(R.layout.activity_shop, parent, false);
        // Manual attach after inflation; parent is dereferenced here, so true with a null parent
        // is not allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from activity_shop. The eighteen lookups must all succeed, or the
     * first failure throws NullPointerException with the id's resource name.
     */
    @NonNull
    public static ActivityShopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // One labeled block replaces eighteen separate throw sites: each failed check breaks out
        // to the shared error code, and id tells it which lookup failed.
        missingId: {
            // id is updated before every lookup so it always names the id in progress when a break
            // happens.
            id = R.id.etCoupon;
            // A view found under this id but of another class throws ClassCastException at this
            // assignment, so only a null result takes the break path.
            EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
            if (etCoupon == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llAlipay;
            LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
            if (llAlipay == null) {
                break missingId;
            }

            id = R.id.llCouponInputContainer;
            LinearLayout llCouponInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCouponInputContainer == null) {
                break missingId;
            }

            id = R.id.llPremiumColumn;
            LinearLayout llPremiumColumn = ViewBindings.findChildViewById(rootView, id);
            if (llPremiumColumn == null) {
                break missingId;
            }

            id = R.id.llSuperColumn;
            LinearLayout llSuperColumn = ViewBindings.findChildViewById(rootView, id);
            if (llSuperColumn == null) {
                break missingId;
            }

            id = R.id.llVipColumn;
            LinearLayout llVipColumn = ViewBindings.findChildViewById(rootView, id);
            if (llVipColumn == null) {
                break missingId;
            }

            id = R.id.llWechat;
            LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
            if (llWechat == null) {
                break missingId;
            }

            // Ninth of eighteen lookups; if rvPackages is absent, the eight after it never run and
            // the message names rvPackages.
            id = R.id.rvPackages;
            RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
            if (rvPackages == null) {
                break missingId;
            }

            id = R.id.tvCheckCoupon;
            TextView tvCheckCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckCoupon == null) {
                break missingId;
            }

            id = R.id.tvCouponAppliedTag;
            TextView tvCouponAppliedTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAppliedTag == null) {
                break missingId;
            }

            id = R.id.tvCouponDesc;
            TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDesc == null) {
                break missingId;
            }

            id = R.id.tvFinalPrice;
            TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFinalPrice == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvTabPremium;
            TextView tvTabPremium = ViewBindings.findChildViewById(rootView, id);
            if (tvTabPremium == null) {
                break missingId;
            }

            id = R.id.tvTabSuper;
            TextView tvTabSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvTabSuper == null) {
                break missingId;
            }

            id = R.id.tvTabVip;
            TextView tvTabVip = ViewBindings.findChildViewById(rootView, id);
            if (tvTabVip == null) {
                break missingId;
            }

            // Runs only when all eighteen views were found; the root cast to LinearLayout happens
            // here, after the children were checked.
            return new ActivityShopBinding((LinearLayout) rootView, etCoupon, ivBack, llAlipay,
                    llCouponInputContainer, llPremiumColumn, llSuperColumn, llVipColumn, llWechat,
                    rvPackages, tvCheckCoupon, tvCouponAppliedTag, tvCouponDesc, tvFinalPrice,
                    tvOriginalPrice, tvPay, tvTabPremium, tvTabSuper, tvTabVip);
        }
        // Converts the failed id into its package:type/entry name for the message; an id not known
        // to the resources would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException whose message is the prefix followed
        // by the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
