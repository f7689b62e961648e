package com.github.kr328.clash.banana

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.jvm.internal.Ref
import zhy.com.highlight.HighLight

/**
 * The guide's menu step: once the drawer has opened, the guide moves on to the drawer's entries;
 * the listener leaves the drawer when it closes again.
 */
class AccelerateActivityShowGuidDrawerListener(
    val drawerLayout: DrawerLayout,
    val menuClicked: Ref.BooleanRef,
    val light: HighLight
) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(view: View) {
        try {
            // The flag is cleared before next(), so it is reset even when next() throws.
            menuClicked.element = false
            light.next()
        } catch (e: Exception) {
        }
    }

    override fun onDrawerClosed(view: View) {
        try {
            // The listener removes itself, so it reacts to only one open and close of the drawer.
            drawerLayout.removeDrawerListener(this)
        } catch (e: Exception) {
        }
    }
}
