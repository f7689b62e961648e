/*
 * Records which guide step is being shown by matching the step's view id against the menu icon and
 * the help entry. It sets the matching shared flag, which the guide click listener reads on the
 * next tap.
 */
package com.github.kr328.clash.banana

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bananago.speed.R
import kotlin.jvm.internal.Ref
import zhy.com.highlight.interfaces.HighLightInterface

class AccelerateActivityGuideNextListener(
    val activity: AccelerateActivity,
    val menuClicked: Ref.BooleanRef,
    val helpClicked: Ref.BooleanRef
) : HighLightInterface.OnNextCallback {
    override fun onNext(view: View) {
        // Views with any other id change neither flag.
        when (view.id) {
            activity.findViewById<ImageView>(R.id.ivMenu).id -> {
                menuClicked.element = true
            }
            activity.findViewById<TextView>(R.id.tvUserHelp).id -> {
                helpClicked.element = true
            }
        }
    }
}
