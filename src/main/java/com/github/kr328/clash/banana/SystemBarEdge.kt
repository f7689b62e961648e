package com.github.kr328.clash.banana

/**
 * The system bars whose height a view adds to its padding (see ext/applySystemBarPadding): the
 * status bar at the top, the navigation bar at the bottom.
 */
enum class SystemBarEdge {
    STATUS_BAR,
    NAV_BAR
}
