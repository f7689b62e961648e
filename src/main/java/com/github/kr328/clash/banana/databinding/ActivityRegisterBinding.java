package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

/**
 * Holds direct references to these views as final fields, so the set of views is fixed once the
 * binding is built.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etEmailCheck;

    @NonNull
    public final EditText etInvivateCode;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivConfirmPassVisiable;

    @NonNull
    public final ImageView ivPassVisiable;

    @NonNull
    public final BLLinearLayout llBottom;

    @NonNull
    public final LinearLayout llConfirmPassword;

    @NonNull
    public final LinearLayout llEmailCheck;

    @NonNull
    public final LinearLayout llEmailCode;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final TextView tvEmailCode;

    @NonNull
    public final TextView tvLogin;

    /**
     * Arguments are positional and six of them are EditText, so swapping two still compiles but
     * binds the wrong fields; keep call sites in exactly this order.
     */
    public ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull EditText etConfirmPassword,
            @NonNull EditText etEmail, @NonNull EditText etEmailCheck, @NonNull EditText etInvivateCode,
            @NonNull EditText etNickname, @NonNull EditText etPassword, @NonNull ImageView ivBack,
            @NonNull ImageView ivConfirmPassVisiable, @NonNull ImageView ivPassVisiable,
            @NonNull BLLinearLayout llBottom, @NonNull LinearLayout llConfirmPassword,
            @NonNull LinearLayout llEmailCheck, @NonNull LinearLayout llEmailCode, @NonNull LinearLayout llPassword,
            @NonNull TextView tvEmailCode, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etEmailCheck = etEmailCheck;
        this.etInvivateCode = etInvivateCode;
        this.etNickname = etNickname;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivConfirmPassVisiable = ivConfirmPassVisiable;
        this.ivPassVisiable = ivPassVisiable;
        this.llBottom = llBottom;
        this.llConfirmPassword = llConfirmPassword;
        this.llEmailCheck = llEmailCheck;
        this.llEmailCode = llEmailCode;
        this.llPassword = llPassword;
        this.tvEmailCode = tvEmailCode;
        this.tvLogin = tvLogin;
    }

    /**
     * Returns the same root passed to the constructor, never a new view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
