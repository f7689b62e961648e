/*
 * Tests the invite screen against the shop test server and its signed-in quick account. open waits
 * for the invite code to load, and decode reads the QR image back with ZXing. The tests check the
 * invite count, the QR link, the share dialog, saving the poster to the album, and the payback
 * shown once an invited user buys a plan. The payback test registers that user through plain
 * OkHttp form posts to the same server rather than through the app.
 */
package com.github.kr328.clash.banana

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.bananago.speed.R
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.toast
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayOutputStream
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = ShopTestServer.start()
    }

    @After
    fun tearDown() {
        Backend.stop(server)
    }

    private fun open(): ShareActivity {
        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // The code label starts empty, and ifEmpty turns that into null so await keeps polling
        // until the server's answer is shown.
        await { share.binding.tvInviteCode.text.toString().ifEmpty { null } }
        return share
    }

    /**
     * The label is a prefix, a full-width colon, then the code. Everything after the first "：" is
     * kept, and the whole text comes back if no such colon exists.
     */
    private fun inviteCode(share: ShareActivity) = share.binding.tvInviteCode.text.toString().substringAfter("：")

    private fun decode(bitmap: Bitmap): String {
        // getPixels fills one ARGB int per pixel, row by row with a stride of the width. This is
        // the layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns luminance into black and white. decode throws if no QR code is
        // found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun showsTheInviteCodeAndItsQrCode() {
        val share = open()
        val code = inviteCode(share)
        // The QR link is the server's register page with the code as a query parameter, and the
        // share text must contain both the code and the link.
        val link = "${server.baseUrl}/auth/register?code=$code"
        assertEquals("已邀请 0 人", share.binding.tvShareNum.text.toString())
        assertEquals(View.VISIBLE, share.binding.tvEmptyInfo.visibility)
        assertEquals(link, decode((share.binding.ivQrcode.drawable as BitmapDrawable).bitmap))

        share.binding.ivShare.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvShareContent).text.toString()
        assertTrue(message, message.contains(code) && message.contains(link))
    }

    @Test
    fun savingThePosterWritesAPngToTheAlbum() {
        val share = open()
        val album = shadowOf(share.contentResolver)
        val png = ByteArrayOutputStream()
        // Bytes written to image id 1 under the external images uri are captured in png, so the
        // poster is expected to be the first row inserted.
        album.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        share.binding.ivImageShare.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivImageSave).performClick()
        assertEquals("image/png", album.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // A PNG file starts with one byte followed by the ASCII letters PNG, so bytes 1 to 3 spell
        // "PNG".
        assertEquals("PNG", String(png.toByteArray(), 1, 3))
        assertEquals(listOf("已保存到相册"), toast())
    }

    @Test
    fun aPlanOfAnInvitedUserShowsAsPayback() {
        val code = inviteCode(open())
        // someone registers with the invite code and buys plan 1 (30.00)
        val http = OkHttpClient()
        // Sends a form POST with the given pairs and closes the response without reading its body.
        fun post(path: String, vararg params: Pair<String, String>) = http.newCall(
            Request.Builder().url(server.baseUrl + path)
                .post(FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()).build()
        ).execute().close()
        post("/auth/send", "email" to "friend@example.com")
        // The server keeps the code it sent, so the test reads it back instead of receiving mail.
        val emailCode = server.emailCode("friend@example.com")!!
        post(
            "/auth/register", "email" to "friend@example.com", "emailcode" to emailCode,
            "passwd" to "secret1", "repasswd" to "secret1", "code" to code
        )
        // Plan 1 costs 30.00, and the expected payback of ￥6.00 is 20 percent of that (30.00 × 0.2
        // = 6.00).
        server.givePlan("friend@example.com", 1)

        // A new screen is opened so the counts are loaded again from the server after the
        // purchase.
        val share = open()
        assertEquals("已邀请 1 人", share.binding.tvShareNum.text.toString())
        assertEquals("累计返利 ￥6.00", share.binding.tvPaybacksSum.text.toString())
        assertEquals(View.GONE, share.binding.tvEmptyInfo.visibility)
        assertEquals(1, share.binding.rvShareInfo.adapter!!.itemCount)
    }
}
