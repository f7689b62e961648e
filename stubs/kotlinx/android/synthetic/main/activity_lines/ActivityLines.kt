// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// activity_lines: the accessors of an activity showing it, one per name the code uses.
package kotlinx.android.synthetic.main.activity_lines

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R

/**
 * Each access looks the view up again; the plugin caches it.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.rvLines: RecyclerView get() = findViewById(R.id.rvLines)
