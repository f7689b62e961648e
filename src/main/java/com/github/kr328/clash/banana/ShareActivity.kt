package com.github.kr328.clash.banana

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.provider.MediaStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.bananago.speed.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.banana.databinding.ActivityShareBinding
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getShareInfoUrl
import com.github.kr328.clash.banana.weight.ShareDialog
import com.github.kr328.clash.banana.weight.SharePosterDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * The invite screen: the account's invite code and link (as text and as a QR code), how many
 * users it invited, and the paybacks their purchases earned.
 */
class ShareActivity : BaseBananaActivity() {
    /**
     * Inflated on first use, which is in initView.
     */
    val binding by lazy { ActivityShareBinding.inflate(layoutInflater) }

    /**
     * Both stay empty until the load succeeds. The click listeners test for emptiness, so nothing
     * acts before then.
     */
    private var inviteCode = ""
    private var inviteLink = ""

    private val paybackAdapter = object : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_share_payback) {
        override fun convert(helper: BaseViewHolder, item: JsonObject) {
            // ref_get is read as a string and passed to the format string unchanged.
            helper.setText(R.id.tvPaybackTime, item["datetime"].asString)
                .setText(R.id.tvPaybackAmount, getString(R.string.share_payback, item["ref_get"].asString))
        }
    }

    override fun initView() {
        setContentView(binding.root)
        binding.rvShareInfo.layoutManager = LinearLayoutManager(this)
        binding.rvShareInfo.adapter = paybackAdapter
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCopyInviateCode.setOnClickListener {
            // Nothing is copied until the code has loaded.
            if (inviteCode.isNotEmpty()) copy(inviteCode)
        }
        binding.ivShare.setOnClickListener {
            // Both share paths need the link, which arrives in the same reply as the code.
            if (inviteLink.isEmpty()) return@setOnClickListener
            ShareDialog(this, getString(R.string.share_message, inviteCode, inviteLink), { copy(it) }, {
                startActivity(IntentUtils.getShareTextIntent(it))
            }).show()
        }
        binding.ivImageShare.setOnClickListener {
            if (inviteLink.isEmpty()) return@setOnClickListener
            // The callback passes the poster and a flag: true saves it to the gallery, false
            // shares it.
            SharePosterDialog(this, inviteLink) { bitmap, save ->
                if (save) {
                    // The media store takes the PNG under its own type (not "image/*").
                    val values = ContentValues().apply {
                        // The file is named after the invite code, so saving the same poster twice
                        // gives the same display name.
                        put(MediaStore.Images.Media.DISPLAY_NAME, "$inviteCode.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    }
                    // The result is true only when insert returns a uri, the stream opens and
                    // compress returns true. A null at any step, or an exception, gives false.
                    val saved = try {
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            ?.let { uri -> contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } } == true
                    } catch (e: Exception) {
                        false
                    }
                    ToastUtils.showShort(if (saved) R.string.share_saved else R.string.share_save_failed)
                } else {
                    // insertImage returns null on failure, which shows the failure toast instead
                    // of opening the share intent.
                    MediaStore.Images.Media.insertImage(contentResolver, bitmap, inviteCode, null)?.let {
                        startActivity(IntentUtils.getShareImageIntent(Uri.parse(it)))
                    } ?: ToastUtils.showShort(R.string.share_save_failed)
                }
            }.show()
        }
    }

    override fun initData() {
        // CallbackWithDialog shows a progress dialog while the request runs.
        OkHttpUtils.getDataAsynFromNet(getShareInfoUrl(), object : OkHttpUtils.CallbackWithDialog(this) {
            override fun success(response: Response, body: String) {
                super.success(response, body)
                try {
                    val json = JsonParser.parseString(body).asJsonObject
                    // Any code other than 200 shows the server's msg, or a fixed string when msg
                    // is missing, and leaves the screen empty.
                    if (json["code"].asInt != 200) {
                        ToastUtils.showShort(json["msg"]?.asString ?: getString(R.string.share_load_failed))
                        return
                    }
                    val data = json["data"].asJsonObject
                    // The code and link are stored before the views are filled, so the click
                    // listeners can use them right away.
                    inviteCode = data["invite_code"].asString
                    inviteLink = data["invite_link"].asString
                    binding.tvInviteCode.text = getString(R.string.share_invite_code, inviteCode)
                    binding.tvShareNum.text = getString(R.string.share_num, data["invite_num"].asInt)
                    binding.tvPaybacksSum.text = getString(R.string.share_paybacks_sum, data["paybacks_sum"].asString)
                    binding.ivQrcode.setImageBitmap(qrCode(inviteLink))
                    val paybacks = data["paybacks"].asJsonArray.map { it.asJsonObject }
                    paybackAdapter.setNewData(paybacks)
                    // The empty hint appears only when the list of paybacks is empty.
                    binding.tvEmptyInfo.visibility = if (paybacks.isEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    // A missing field or a wrong type lands here. Any fields already assigned
                    // above keep their values.
                    ToastUtils.showShort(R.string.share_load_failed)
                }
            }

            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
                ToastUtils.showShort(R.string.share_load_failed)
            }
        })
    }

    private fun copy(text: String) {
        ClipboardUtils.copyText(text)
        ToastUtils.showShort(R.string.share_copied)
    }

    /** A QR code of [text]: one black or white pixel per module, quiet zone included. */
    private fun qrCode(text: String): Bitmap {
        // The matrix is 400 by 400 unless the code needs more room, in which case it is larger. It
        // always includes the quiet zone.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // The array is row-major: index i is the point (i % width, i / width). For example, with
        // width 400, i = 401 is (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) {
            // Both colours are fully opaque. toInt keeps the bit pattern, because 0xFF000000 does
            // not fit in an Int literal.
            if (matrix[it % matrix.width, it / matrix.width]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
