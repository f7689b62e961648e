/*
 * A FrameLayout row built from layout_custom_view that shows title in tvTitle with a fixed
 * left-hand icon; tapping the title runs the function passed in.
 */
package com.github.kr328.clash.banana.weight

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bananago.speed.R

// com.github.kr328.clash.banana.weight.CustomView
class CustomView(context: Context,
                 val title: String,
                 val link: String,
                 function: () -> Unit) : FrameLayout(context) {

    lateinit var tvTitle: TextView

    init {
        // Inflating with this as root attaches the layout to this view, so view is this and
        // findViewById searches its children.
        val view = View.inflate(context, R.layout.layout_custom_view, this)
        tvTitle = view.findViewById<TextView>(R.id.tvTitle).apply {
            setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_personal_left, null),
                null, null, null)
            text = title
            setOnClickListener {
                function()
            }
        }
    }
}
