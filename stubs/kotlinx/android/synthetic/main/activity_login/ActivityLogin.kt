// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// activity_login: the accessors of an activity showing it, one per name the code uses.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.bananago.speed.R

/**
 * Each access looks the view up again, whereas the plugin caches it per activity.
 */
val Activity.etPhone: EditText get() = findViewById(R.id.etPhone)
val Activity.etPassword: EditText get() = findViewById(R.id.etPassword)
val Activity.ivPassVisiable: ImageView get() = findViewById(R.id.ivPassVisiable)
val Activity.tvLogin: TextView get() = findViewById(R.id.tvLogin)
val Activity.tvRegister: TextView get() = findViewById(R.id.tvRegister)
val Activity.rbTermService: RadioButton get() = findViewById(R.id.rbTermService)
