/*
 * Builds a row with a left icon and a title. Tapping the title runs the given callback, or, when
 * none is given, opens link in BrowserActivity under the "url" extra.
 */
package com.github.kr328.clash.weight

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bananago.speed.R
import com.github.kr328.clash.BrowserActivity

class CustomView(
    context: Context,
    val title: String,
    val link: String,
    onClickListener: (() -> Unit)?
) : FrameLayout(context) {

    lateinit var tvTitle: TextView

    init {
        // Passing this as the root attaches the layout as a child, so tvTitle is found inside this
        // view.
        val view = View.inflate(context, R.layout.layout_custom_view, this)
        tvTitle = view.findViewById(R.id.tvTitle) as TextView
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.drawable.ic_personal_left,
                null
            ), null, null, null
        )
        tvTitle.setText(title)
        tvTitle.setOnClickListener {
            // Without a custom handler the link opens in the in-app browser
            if (onClickListener == null) {
                val intent = Intent(context, BrowserActivity::class.java);
                intent.putExtra("url", link)
                startActivity(intent)
            } else {
                // The callback is captured at construction, so it cannot be swapped later.
                onClickListener.invoke()
            }
        }
    }
}
