package com.github.kr328.clash.design.common

import android.view.ViewGroup

/** A settings screen: the layout its rows are shown in, and the rows in display order. */
class CommonUiScreen(val layout: ViewGroup) {
    val elements: MutableList<Base> = mutableListOf()
}
