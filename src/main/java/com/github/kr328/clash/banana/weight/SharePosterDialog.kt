/*
 * Builds a poster dialog that renders msg as a QR code and offers share, save and close actions.
 * onCreate inflates the layout, wires the buttons, draws the QR code into ivQrcode and sets a 340
 * dp wide centred window. The share and save buttons both dismiss the dialog, capture the flShare
 * view as a Bitmap and pass it to onShareClickListener, with false for share and true for save.
 */
package com.github.kr328.clash.banana.weight

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bananago.speed.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

// com.github.kr328.clash.banana.weight.SharePosterDialog
class SharePosterDialog(
    context: Context,
    val msg: String,
    val onShareClickListener: (Bitmap, Boolean) -> Unit
) : Dialog(context, R.style.DefaultDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        View.inflate(context, R.layout.dialog_share_poster, null)
            .apply {

                findViewById<TextView>(R.id.ivImageShare)
                    .setOnClickListener {
                        dismiss()
                        // The Bitmap argument is evaluated after dismiss() returns, so flShare is
                        // drawn from its state at that moment.
                        onShareClickListener(
                            ImageUtils.view2Bitmap(this@SharePosterDialog.findViewById<View>(R.id.flShare)),
                            false
                        )
                    }

                findViewById<TextView>(R.id.ivImageSave).setOnClickListener {
                    dismiss()
                    onShareClickListener(
                        ImageUtils.view2Bitmap(this@SharePosterDialog.findViewById<View>(R.id.flShare)),
                        true
                    )
                }

                findViewById<ImageView>(R.id.ivClose)
                    .setOnClickListener {
                        dismiss()
                    }

                // The matrix is drawn at 400 × 400 px. Any encoding failure, such as empty msg,
                // leaves ivQrcode blank while the dialog still shows.
                try {
                    //生成二维码
                    val writer = QRCodeWriter()
                    val matrix = writer.encode(msg, BarcodeFormat.QR_CODE, 400, 400)
                    val WHITE = 0xFFFFFFFF.toInt()
                    val BLACK = 0xFF000000.toInt()
                    val width = matrix.width
                    val height = matrix.height
                    val pixels = IntArray(width * height)
                    // Pixels are stored row by row: in a 400-wide matrix, cell (3, 2) lands at
                    // index 2 × 400 + 3 = 803. A set module becomes black and an unset one white.
                    for (y in 0 until height) {
                        val offset: Int = y * width
                        for (x in 0 until width) {
                            pixels[offset + x] = if (matrix[x, y]) BLACK else WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // The stride equals width, so each array row maps to one bitmap row with no
                    // padding.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    findViewById<ImageView>(R.id.ivQrcode).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                setContentView(this)
            }

        window?.let { window ->
            window.attributes?.let { wp ->
                wp.width = ConvertUtils.dp2px(340f)
                wp.gravity = Gravity.CENTER
            }
        }

        // Back presses and outside taps are ignored, so within this class only the three buttons
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
