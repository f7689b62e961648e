/*
 * Binds the accelerate screen layout, rooted in a DrawerLayout, to typed view fields. inflate
 * loads R.layout.activity_accelerate and passes the tree to bind. bind looks up each required
 * child in a fixed order, stops at the first id it cannot find and throws with that id's name, and
 * otherwise hands all views to the constructor. The drawer itself is not looked up: bind reuses
 * the root, so rootView and drawerLayout end up as the same object. All fields are final and set
 * once.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAccelerateBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final BLTextView BLTextView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BLTextView blLogout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final BLFrameLayout flCheckUpdate;

  @NonNull
  public final BLFrameLayout flShareLog;

  @NonNull
  public final BLFrameLayout flWebNavi;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCloseNav;

  @NonNull
  public final CircleImageView ivLineImage;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final CardView ivShare;

  @NonNull
  public final ImageView ivStartAfterBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView ivVipBg;

  @NonNull
  public final LinearLayout llExpireTimeLeft;

  @NonNull
  public final LinearLayout llFlexible;

  @NonNull
  public final BLLinearLayout llIconDisguise;

  @NonNull
  public final NestedScrollView llLeft;

  @NonNull
  public final BLFrameLayout llPackage;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final ImageView svStart;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvCurLine;

  @NonNull
  public final ImageView tvCustomService;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final BLTextView tvExpireTimeLeft;

  @NonNull
  public final BLTextView tvLeftBuy;

  @NonNull
  public final BLTextView tvNotice;

  @NonNull
  public final CardView tvPackage;

  @NonNull
  public final TextView tvProxyMode;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePersonal;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvUserHelp;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final BLLinearLayout vBg;

  @NonNull
  public final BLView viewLeftBg;

  @NonNull
  public final BLView viewLeftBgNoLogin;

  /**
   * Stores the views exactly as given and checks nothing. Code that calls it directly instead of
   * bind must pass non-null views of the stated types itself.
   */
  public ActivityAccelerateBinding(@NonNull DrawerLayout rootView, @NonNull BLTextView view,
      @NonNull Banner banner, @NonNull BLTextView blLogout, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText etSearch, @NonNull BLFrameLayout flCheckUpdate,
      @NonNull BLFrameLayout flShareLog, @NonNull BLFrameLayout flWebNavi,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCloseNav,
      @NonNull CircleImageView ivLineImage, @NonNull ImageView ivMenu, @NonNull ImageView ivSearch,
      @NonNull CardView ivShare, @NonNull ImageView ivStartAfterBg, @NonNull ImageView ivVip,
      @NonNull TextView ivVipBg, @NonNull LinearLayout llExpireTimeLeft,
      @NonNull LinearLayout llFlexible, @NonNull BLLinearLayout llIconDisguise,
      @NonNull NestedScrollView llLeft, @NonNull BLFrameLayout llPackage,
      @NonNull RelativeLayout llTitle, @NonNull ImageView svStart, @NonNull TextView tvClass,
      @NonNull TextView tvConnect, @NonNull TextView tvCurLine, @NonNull ImageView tvCustomService,
      @NonNull TextView tvEmailHint, @NonNull TextView tvExpireTime,
      @NonNull BLTextView tvExpireTimeLeft, @NonNull BLTextView tvLeftBuy,
      @NonNull BLTextView tvNotice, @NonNull CardView tvPackage, @NonNull TextView tvProxyMode,
      @NonNull TextView tvSearch, @NonNull TextView tvSign, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePersonal, @NonNull TextView tvTraffic, @NonNull TextView tvUserHelp,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion, @NonNull BLLinearLayout vBg,
      @NonNull BLView viewLeftBg, @NonNull BLView viewLeftBgNoLogin) {
    this.rootView = rootView;
    this.BLTextView = view;
    this.banner = banner;
    this.blLogout = blLogout;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.flCheckUpdate = flCheckUpdate;
    this.flShareLog = flShareLog;
    this.flWebNavi = flWebNavi;
    this.ivAvatar = ivAvatar;
    this.ivCloseNav = ivCloseNav;
    this.ivLineImage = ivLineImage;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivStartAfterBg = ivStartAfterBg;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.llExpireTimeLeft = llExpireTimeLeft;
    this.llFlexible = llFlexible;
    this.llIconDisguise = llIconDisguise;
    this.llLeft = llLeft;
    this.llPackage = llPackage;
    this.llTitle = llTitle;
    this.svStart = svStart;
    this.tvClass = tvClass;
    this.tvConnect = tvConnect;
    this.tvCurLine = tvCurLine;
    this.tvCustomService = tvCustomService;
    this.tvEmailHint = tvEmailHint;
    this.tvExpireTime = tvExpireTime;
    this.tvExpireTimeLeft = tvExpireTimeLeft;
    this.tvLeftBuy = tvLeftBuy;
    this.tvNotice = tvNotice;
    this.tvPackage = tvPackage;
    this.tvProxyMode = tvProxyMode;
    this.tvSearch = tvSearch;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
    this.tvTitlePersonal = tvTitlePersonal;
    this.tvTraffic = tvTraffic;
    this.tvUserHelp = tvUserHelp;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
    this.vBg = vBg;
    this.viewLeftBg = viewLeftBg;
    this.viewLeftBgNoLogin = viewLeftBgNoLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the DrawerLayout root, the same object as drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no container and no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds the XML's layout params for that parent and
    // leaves the add to the next lines; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_accelerate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw here, after the view may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccelerateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; a full run
    // returns from inside it.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so the drawer root
      // is taken by a cast at a later step.
      id = R.id.BLTextView;
      // The local variable shares its name with its type; Java keeps variable and type names
      // apart, so later declarations of type BLTextView still compile.
      BLTextView BLTextView = ViewBindings.findChildViewById(rootView, id);
      if (BLTextView == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.blLogout;
      BLTextView blLogout = ViewBindings.findChildViewById(rootView, id);
      if (blLogout == null) {
        break missingId;
      }

      // No lookup here: the drawer is the root itself, and this cast throws ClassCastException if
      // the layout's root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Ids whose XML names use underscores, such as et_search, map to camel-case locals; renaming
      // the XML id changes the R.id constant used here.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flCheckUpdate;
      BLFrameLayout flCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flCheckUpdate == null) {
        break missingId;
      }

      id = R.id.flShareLog;
      BLFrameLayout flShareLog = ViewBindings.findChildViewById(rootView, id);
      if (flShareLog == null) {
        break missingId;
      }

      id = R.id.flWebNavi;
      BLFrameLayout flWebNavi = ViewBindings.findChildViewById(rootView, id);
      if (flWebNavi == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCloseNav;
      ImageView ivCloseNav = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNav == null) {
        break missingId;
      }

      id = R.id.ivLineImage;
      CircleImageView ivLineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineImage == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // Another underscore id; the field is ivSearch.
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivShare;
      // ivShare must be a CardView in the layout, or this assignment throws ClassCastException.
      CardView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStartAfterBg;
      ImageView ivStartAfterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAfterBg == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      // The id ivVipBg must point to a TextView, since the lookup result is assigned to a TextView
      // local.
      TextView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.llExpireTimeLeft;
      LinearLayout llExpireTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (llExpireTimeLeft == null) {
        break missingId;
      }

      id = R.id.llFlexible;
      LinearLayout llFlexible = ViewBindings.findChildViewById(rootView, id);
      if (llFlexible == null) {
        break missingId;
      }

      id = R.id.llIconDisguise;
      BLLinearLayout llIconDisguise = ViewBindings.findChildViewById(rootView, id);
      if (llIconDisguise == null) {
        break missingId;
      }

      id = R.id.llLeft;
      NestedScrollView llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llPackage;
      BLFrameLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.svStart;
      // The svStart view must be an ImageView.
      ImageView svStart = ViewBindings.findChildViewById(rootView, id);
      if (svStart == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvCurLine;
      TextView tvCurLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLine == null) {
        break missingId;
      }

      // Assigned to an ImageView local, so the view under tvCustomService must be an ImageView.
      id = R.id.tvCustomService;
      ImageView tvCustomService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomService == null) {
        break missingId;
      }

      id = R.id.tvEmailHint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvExpireTimeLeft;
      BLTextView tvExpireTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftBuy;
      BLTextView tvLeftBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBuy == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      BLTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      // Needs a CardView under tvPackage; a view of another class there throws ClassCastException
      // at this assignment, not a missing-id error.
      CardView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvProxyMode;
      TextView tvProxyMode = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyMode == null) {
        break missingId;
      }

      // Resolved from tv_search into the field tvSearch.
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Resolved from tv_title_personal into the field tvTitlePersonal.
      id = R.id.tv_title_personal;
      TextView tvTitlePersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePersonal == null) {
        break missingId;
      }

      id = R.id.tvTraffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tvUserHelp;
      TextView tvUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vBg;
      BLLinearLayout vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.viewLeftBg;
      BLView viewLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBg == null) {
        break missingId;
      }

      // Last required lookup; passing it means every child id in this method was found.
      id = R.id.viewLeftBgNoLogin;
      BLView viewLeftBgNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBgNoLogin == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawerLayout, matching the
      // constructor's first and fifth parameters.
      return new ActivityAccelerateBinding((DrawerLayout) rootView, BLTextView, banner, blLogout,
          drawerLayout, etSearch, flCheckUpdate, flShareLog, flWebNavi, ivAvatar, ivCloseNav,
          ivLineImage, ivMenu, ivSearch, ivShare, ivStartAfterBg, ivVip, ivVipBg, llExpireTimeLeft,
          llFlexible, llIconDisguise, llLeft, llPackage, llTitle, svStart, tvClass, tvConnect,
          tvCurLine, tvCustomService, tvEmailHint, tvExpireTime, tvExpireTimeLeft, tvLeftBuy,
          tvNotice, tvPackage, tvProxyMode, tvSearch, tvSign, tvTitle, tvTitlePersonal, tvTraffic,
          tvUserHelp, tvUsername, tvVersion, vBg, viewLeftBg, viewLeftBgNoLogin);
    }
    // id still holds the last value written, which is the id of the first lookup that returned
    // null. For example, a layout lacking tvSign but nothing earlier reports the name of
    // R.id.tvSign.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
