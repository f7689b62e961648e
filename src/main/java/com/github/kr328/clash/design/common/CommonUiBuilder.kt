package com.github.kr328.clash.design.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.kr328.clash.design.R

/** Adds rows to [screen] in the order they are built. */
class CommonUiBuilder(private val screen: CommonUiScreen) {
    fun option(title: String, icon: Drawable?, block: Option.() -> Unit) {
        val option = Option(screen, title, icon)
        option.block()
        screen.elements.add(option)
        screen.layout.addView(option.view)
    }
}

/** A row with an icon and a title that runs [click] when tapped. */
class Option(screen: CommonUiScreen, title: String, icon: Drawable?) : Base(screen) {
    override val view: View = LayoutInflater.from(context)
        .inflate(R.layout.view_setting_option, screen.layout, false)

    var click: (() -> Unit)? = null

    init {
        view.findViewById<ImageView>(android.R.id.icon).setImageDrawable(icon)
        view.findViewById<TextView>(android.R.id.title).text = title
        view.setOnClickListener { click?.invoke() }
    }

    /** A taller row, for entries that open another screen. */
    fun setPaddingHeight(value: Boolean) {
        val vertical = ((if (value) 20 else 12) * context.resources.displayMetrics.density).toInt()
        view.setPadding(view.paddingLeft, vertical, view.paddingRight, vertical)
    }

    override fun saveState(bundle: Bundle?) {
    }

    override fun restoreState(bundle: Bundle?) {
    }
}
