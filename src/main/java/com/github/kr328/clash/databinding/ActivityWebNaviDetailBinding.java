/*
 * Binds the activity_web_navi_detail layout, whose root is a SwipeRefreshLayout wrapping a
 * WebView. inflate builds the tree and bind resolves the children. Only the WebView is looked up,
 * because the refresh layout is the root itself.
 */
package com.github.kr328.clash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityWebNaviDetailBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * srl is the same object as rootView: bind passes the one root cast twice, so both fields point
   * to the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final WebView webView;

  public ActivityWebNaviDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout srl, @NonNull WebView webView) {
    this.rootView = rootView;
    this.srl = srl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebNaviDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebNaviDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_navi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebNaviDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is needed for srl. The cast throws ClassCastException before any id check if the
      // root is not a SwipeRefreshLayout.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebNaviDetailBinding((SwipeRefreshLayout) rootView, srl, webView);
    }
    // Only the webView lookup can lead here, so the message always names the webView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
