// Stand-in for what kotlin-android-extensions (which cannot be loaded here) makes of layout
// activity_forget_password: the accessors of an activity showing it, one per name the code uses.
package kotlinx.android.synthetic.main.activity_forget_password

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.bananago.speed.R

/**
 * Each access looks the view up again, whereas the plugin caches it per activity.
 */
val Activity.etEmail: EditText get() = findViewById(R.id.etEmail)
val Activity.etEmailCheck: EditText get() = findViewById(R.id.etEmailCheck)
val Activity.tvEmailCode: TextView get() = findViewById(R.id.tvEmailCode)
val Activity.etPassword: EditText get() = findViewById(R.id.etPassword)
val Activity.etConfirmPassword: EditText get() = findViewById(R.id.etConfirmPassword)
