// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// dialog_custom_ad: the accessors of a view of it, one per name the code uses.
package kotlinx.android.synthetic.main.dialog_custom_ad.view

import android.view.View
import android.widget.ImageView
import com.bananago.speed.R

val View.ivClose: ImageView get() = findViewById(R.id.ivClose)
val View.ivAdImage: ImageView get() = findViewById(R.id.ivAdImage)
