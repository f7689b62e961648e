/*
 * Shows a centred popup with one ad image loaded from imageUrl and a close icon. The view and its
 * close handler are built once in the constructor. Each onBeforeShow starts a fresh image load and
 * sets the image tap handler, which calls onClickAdListener and then dismisses the popup.
 */
package com.github.kr328.clash.banana.weight

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bananago.speed.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.github.kr328.clash.banana.ext.defaultDialogConfig
import razerdp.basepopup.BasePopupWindow

// com.github.kr328.clash.banana.weight.CustomAdDialog
class CustomAdDialog(
    context: Context,
    val imageUrl: String,
    val linkUrl: String,
    val onClickAdListener: () -> Unit
) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        defaultDialogConfig()
        setOutSideDismiss(true)
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {

        val contentView = View.inflate(context, R.layout.dialog_custom_ad, null)
        // Closing only dismisses and never calls onClickAdListener.
        contentView.findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener {
                dismiss()
            }
        return contentView
    }

    override fun onBeforeShow(): Boolean {
        contentView.apply {

            // Glide decodes both still images and GIF frames as ARGB_8888 and centre-crops them to
            // fill ivAdImage, with the request bound to the view's context.
            Glide.with(contentView.context)
                .load(imageUrl)
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .transform(CenterCrop())
                .into(findViewById<ImageView>(R.id.ivAdImage))

            // This handler is set on every show and replaces any earlier one, so one tap triggers
            // the listener once.
            findViewById<ImageView>(R.id.ivAdImage)
                .setOnClickListener {
                    onClickAdListener()
                    dismiss()
                }
        }
        return super.onBeforeShow()
    }
}
