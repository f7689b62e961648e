/*
 * Moves the highlight guide on when the overlay is tapped, using two flags it shares with the
 * next-step listener. If the menu step was reached, it opens the left drawer and hands the guide
 * and flag to a drawer listener. If the help step was reached, it clears that flag, advances and
 * closes the drawer. Otherwise it just advances.
 */
package com.github.kr328.clash.banana

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.bananago.speed.R
import kotlin.jvm.internal.Ref
import zhy.com.highlight.HighLight
import zhy.com.highlight.interfaces.HighLightInterface

class AccelerateActivityGuideClickListener(
    val menuClicked: Ref.BooleanRef,
    val activity: AccelerateActivity,
    val helpClicked: Ref.BooleanRef,
    val light: HighLight
) : HighLightInterface.OnClickCallback {
    override fun onClick() {
        if (menuClicked.element) {
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            drawerLayout.addDrawerListener(AccelerateActivityShowGuidDrawerListener(drawerLayout,
                    menuClicked,
                    light))
            drawerLayout.openDrawer(Gravity.LEFT)
        } else if (helpClicked.element) {
            helpClicked.element = false
            light.next()
            activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT, true)
        } else {
            light.next()
        }
    }
}
