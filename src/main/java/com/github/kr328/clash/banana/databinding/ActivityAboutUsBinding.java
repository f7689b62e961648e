/*
 * Binds the about-us layout to typed view fields. inflate loads R.layout.activity_about_us and
 * passes the root to bind, which finds the five required children by id and stores them with the
 * root. Lookups run in a fixed order and stop at the first miss, so a layout missing several views
 * reports only the earliest one. Every field is final and set once in the constructor.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvServiceTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutUsBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivBack,
      @NonNull TextView tvAppName, @NonNull TextView tvServiceTerms, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.tvAppName = tvAppName;
    this.tvServiceTerms = tvServiceTerms;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without a parent, so no container's layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the XML layout params for that parent without adding the
    // view; when attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the lookup, so after a break the id names the missing view.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvServiceTerms;
      TextView tvServiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, ivBack, tvAppName, tvServiceTerms,
          tvTitle, tvVersion);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
