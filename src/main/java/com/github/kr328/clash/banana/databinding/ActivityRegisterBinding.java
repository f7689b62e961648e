/*
 * Holds the views of the activity_register layout in typed, final fields, so callers reach each
 * input, icon and container without doing their own lookups. Either inflate overload builds the
 * tree and passes its root to bind. bind finds the sixteen child views by id in a fixed order,
 * casts the root to NestedScrollView and hands everything to the constructor. A binding exists
 * only when every view was found; the first absent id stops the lookups and becomes an exception
 * naming that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLLinearLayout;

/**
 * A binding stays tied to the tree it was bound from; binding another tree means calling bind
 * again on that tree's root.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * The layout's top-level view, which getRoot returns; bind casts the given root to
     * NestedScrollView, so a layout whose root has another class fails at that cast.
     */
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
     * Only stores the views it is given and does no lookup or checking, so bind is the path that
     * guarantees each field holds a view that was found.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching, so the tree stays
     * detached and its root's layout_ attributes get no parent to resolve against.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for its layout parameters, but attachToRoot is false so inflate
        // returns the layout's own root; with true it would return the parent, and bind needs the
        // layout root.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // Attaching happens by hand after inflation, and addView is called on parent directly, so
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if every required id has a view under rootView; otherwise it throws
     * NullPointerException naming the first missing id.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump to the error code below with a single
        // break, while id keeps the resource id of the lookup that failed.
        missingId: {
            // Lookups follow field order; if etEmailCheck is absent, the third check breaks out
            // with id equal to R.id.etEmailCheck and the thirteen lookups after it never run.
            id = R.id.etConfirmPassword;
            // The found view is cast to the variable's type, so a view of another class under this
            // id throws ClassCastException here rather than yielding null.
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etEmailCheck;
            EditText etEmailCheck = ViewBindings.findChildViewById(rootView, id);
            if (etEmailCheck == null) {
                break missingId;
            }

            id = R.id.etInvivateCode;
            EditText etInvivateCode = ViewBindings.findChildViewById(rootView, id);
            if (etInvivateCode == null) {
                break missingId;
            }

            id = R.id.etNickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivConfirmPassVisiable;
            ImageView ivConfirmPassVisiable = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmPassVisiable == null) {
                break missingId;
            }

            id = R.id.ivPassVisiable;
            ImageView ivPassVisiable = ViewBindings.findChildViewById(rootView, id);
            if (ivPassVisiable == null) {
                break missingId;
            }

            id = R.id.llBottom;
            BLLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llConfirmPassword;
            LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (llConfirmPassword == null) {
                break missingId;
            }

            id = R.id.llEmailCheck;
            LinearLayout llEmailCheck = ViewBindings.findChildViewById(rootView, id);
            if (llEmailCheck == null) {
                break missingId;
            }

            id = R.id.llEmailCode;
            LinearLayout llEmailCode = ViewBindings.findChildViewById(rootView, id);
            if (llEmailCode == null) {
                break missingId;
            }

            id = R.id.llPassword;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tvEmailCode;
            TextView tvEmailCode = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCode == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded; the root cast comes last, so a
            // missing child is reported before a wrong root class would be.
            return new ActivityRegisterBinding((NestedScrollView) rootView, etConfirmPassword,
                    etEmail, etEmailCheck, etInvivateCode, etNickname, etPassword, ivBack,
                    ivConfirmPassVisiable, ivPassVisiable, llBottom, llConfirmPassword,
                    llEmailCheck, llEmailCode, llPassword, tvEmailCode, tvLogin);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message
        // points at the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
