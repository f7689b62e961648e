/*
 * Shows a centered popup ad whose image is loaded from imageUrl before display. Tapping the image
 * calls onClickAdLisenter, opens linkUrl with an ACTION_VIEW intent and then closes the popup. The
 * close icon only dismisses it.
 */
package com.github.kr328.clash.weight

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

import com.bananago.speed.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_custom_ad.view.*

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class CustomAdDialog(
    context: Context?,
    val imageUrl: String,
    val linkUrl: String,
    val onClickAdLisenter: () -> Unit
) : BasePopupWindow(context) {
    /**
     * The popup scales and fades in when shown and fades out when dismissed. Outside touches do
     * not close it, so only the close icon or an ad tap can.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        val builder = AnimationHelper.AnimationBuilder()
        builder.appendConfigs(ScaleConfig.CENTER)
        builder.appendConfigs(AlphaConfig.IN)
        setShowAnimation(builder.toShow())
        val builder1 = AnimationHelper.AnimationBuilder()
        builder1.appendConfigs(AlphaConfig.OUT)
        setDismissAnimation(builder1.toShow())
        setOutSideDismiss(false)
    }

    override fun onCreateContentView(): View {
        val view = View.inflate(mContext, R.layout.dialog_custom_ad, null)
        view.ivClose.setOnClickListener { dismiss() }
        return view
    }


    /**
     * Relies on mContentView already inflated by onCreateContentView. The ad tap runs the callback
     * first, then launches the link, then dismisses.
     */
    override fun onBeforeShow(): Boolean {
        Glide.with(mContentView.context)
            .load(imageUrl)
            .centerCrop()
            .into(mContentView.ivAdImage)

        mContentView.ivAdImage.setOnClickListener {
            onClickAdLisenter.invoke()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
            dismiss()
        }
        return true
    }
}
