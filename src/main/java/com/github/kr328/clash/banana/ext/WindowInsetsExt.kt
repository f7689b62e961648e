/*
 * Adds status-bar and navigation-bar inset heights, for the requested edges, to a view's top and
 * bottom padding, while left and right padding stay fixed.
 */
package com.github.kr328.clash.banana.ext

import android.view.View
import androidx.core.view.ViewCompat
import com.github.kr328.clash.banana.SystemBarEdge

/**
 * Apply padding from edge-to-edge window insets to the view.
 */
internal fun View.applySystemBarPadding(vararg edges: SystemBarEdge) {
    val top = SystemBarEdge.STATUS_BAR in edges
    val bottom = SystemBarEdge.NAV_BAR in edges
    // Captured once, so repeated inset dispatches add to the original padding rather than stacking
    // on padding already added.
    val initialPaddingLeft = paddingLeft
    val initialPaddingTop = paddingTop
    val initialPaddingRight = paddingRight
    val initialPaddingBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val topPad = if (top) insets.systemWindowInsetTop else 0
        val botPad = if (bottom) insets.systemWindowInsetBottom else 0
        view.setPadding(
            initialPaddingLeft,
            initialPaddingTop + topPad,
            initialPaddingRight,
            initialPaddingBottom + botPad,
        )
        // The insets are returned unchanged, not consumed.
        insets
    }
}
