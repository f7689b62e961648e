// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// activity_accelerate: the accessors of an activity showing it, one per name the code uses.
package kotlinx.android.synthetic.main.activity_accelerate

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.bananago.speed.R
import com.noober.background.view.BLFrameLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import com.youth.banner.Banner
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each accessor here calls findViewById on every read, whereas the plugin's accessors, read inside
 * an Activity subclass, keep found views in a per-activity cache.
 */
val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
val Activity.llTitle: RelativeLayout get() = findViewById(R.id.llTitle)
val Activity.ivMenu: ImageView get() = findViewById(R.id.ivMenu)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvCustomService: ImageView get() = findViewById(R.id.tvCustomService)
val Activity.tvExpireTime: TextView get() = findViewById(R.id.tvExpireTime)
val Activity.tvTraffic: TextView get() = findViewById(R.id.tvTraffic)
val Activity.tvNotice: BLTextView get() = findViewById(R.id.tvNotice)
val Activity.banner: Banner get() = findViewById(R.id.banner)
val Activity.ivStartAfterBg: ImageView get() = findViewById(R.id.ivStartAfterBg)
val Activity.svStart: ImageView get() = findViewById(R.id.svStart)
val Activity.BLTextView: BLTextView get() = findViewById(R.id.BLTextView)
val Activity.ivLineImage: CircleImageView get() = findViewById(R.id.ivLineImage)
val Activity.tvCurLine: TextView get() = findViewById(R.id.tvCurLine)
val Activity.tvConnect: TextView get() = findViewById(R.id.tvConnect)
val Activity.tvPackage: CardView get() = findViewById(R.id.tvPackage)
val Activity.tvSign: TextView get() = findViewById(R.id.tvSign)
val Activity.ivShare: CardView get() = findViewById(R.id.ivShare)
val Activity.et_search: EditText get() = findViewById(R.id.et_search)
val Activity.iv_search: ImageView get() = findViewById(R.id.iv_search)
val Activity.tv_search: TextView get() = findViewById(R.id.tv_search)
val Activity.llLeft: NestedScrollView get() = findViewById(R.id.llLeft)
val Activity.vBg: BLLinearLayout get() = findViewById(R.id.vBg)
val Activity.viewLeftBg: BLView get() = findViewById(R.id.viewLeftBg)
val Activity.viewLeftBgNoLogin: BLView get() = findViewById(R.id.viewLeftBgNoLogin)
val Activity.tv_title_personal: TextView get() = findViewById(R.id.tv_title_personal)
val Activity.ivCloseNav: ImageView get() = findViewById(R.id.ivCloseNav)
val Activity.ivAvatar: ImageView get() = findViewById(R.id.ivAvatar)
val Activity.tvUsername: TextView get() = findViewById(R.id.tvUsername)
val Activity.tvEmailHint: TextView get() = findViewById(R.id.tvEmailHint)
val Activity.tvClass: TextView get() = findViewById(R.id.tvClass)
val Activity.tvExpireTimeLeft: BLTextView get() = findViewById(R.id.tvExpireTimeLeft)
val Activity.tvTrafficLeft: TextView get() = findViewById(R.id.tvTrafficLeft)
val Activity.tvProxyMode: TextView get() = findViewById(R.id.tvProxyMode)
val Activity.flNavBuy: FrameLayout get() = findViewById(R.id.flNavBuy)
val Activity.flWebNavi: BLFrameLayout get() = findViewById(R.id.flWebNavi)
val Activity.tvCheckUpdate: TextView get() = findViewById(R.id.tvCheckUpdate)
val Activity.tvUserHelp: TextView get() = findViewById(R.id.tvUserHelp)
val Activity.llFlexible: LinearLayout get() = findViewById(R.id.llFlexible)
val Activity.blLogout: BLTextView get() = findViewById(R.id.blLogout)
val Activity.tvVersion: TextView get() = findViewById(R.id.tvVersion)
