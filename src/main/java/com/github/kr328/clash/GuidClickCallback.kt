/*
 * Moves a HighLight guide on by one tap; the shared Ref flags choose between opening the left
 * drawer first and stepping the guide directly.
 */
package com.github.kr328.clash

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.bananago.speed.R
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.AccelerateActivityShowGuidDrawerListener
import kotlin.jvm.internal.Ref
import zhy.com.highlight.HighLight
import zhy.com.highlight.interfaces.HighLightInterface

class GuidClickCallback(
    private val activity: AccelerateActivity,
    private val isLeftDrawer: Ref.BooleanRef,
    private val highLight: HighLight,
    private val isLastClick: Ref.BooleanRef
) : HighLightInterface.OnClickCallback {

    override fun onClick() {
        if (isLeftDrawer.element) {
            val layout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            // The listener is attached before openDrawer so it sees this opening; each pass
            // through this branch adds another listener.
            layout.addDrawerListener(AccelerateActivityShowGuidDrawerListener(layout, isLeftDrawer, highLight))
            layout.openDrawer(Gravity.LEFT)
        } else {
            if (isLastClick.element) {
                // The flag is cleared before stepping, so the drawer is closed on only one tap.
                isLastClick.element = false
                highLight.next()
                activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT, true)
            } else {
                highLight.next()
            }
        }
    }
}
