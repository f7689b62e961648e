/*
 * Click handler shared by two screens and selected by classId. The value 0 does nothing, and any
 * other value casts the activity to WebNaviMoreActivity and runs its search.
 */
package com.github.kr328.clash.banana

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class AccelerateActivityNaviClickListener(
    val activity: AppCompatActivity,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) = when (classId) {
        0 -> {
            // Nothing to do on the accelerate screen
        }
        else -> {
            activity as WebNaviMoreActivity
            activity.search()
        }
    }
}
