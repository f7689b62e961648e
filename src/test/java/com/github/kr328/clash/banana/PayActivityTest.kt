/*
 * Tests the payment screen for one shop plan against the shop test server. open builds the intent
 * ShopActivity would send, with the plan as the "extra_shop_info" parcelable. One test picks the
 * flWechat option, pays, follows the launched browser page and simulates the return from it. The
 * other taps pay with no payment type chosen.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bananago.speed.R
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.toast
import com.github.kr328.clash.banana.model.ShopInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = ShopTestServer.start()
    }

    @After
    fun tearDown() {
        Backend.stop(server)
    }

    /** The payment screen of the shop's plan 1, as ShopActivity opens it. */
    private fun open(): PayActivity {
        // Plan 1 as the shop server lists it, at 30.00. Its content is JSON whose content_extra
        // holds ";"-separated entries.
        val plan = ShopInfo(id = 1, name = "1 月付:100G送10G", price = "30.00", content = """{"content_extra":"check-VIP线路;check-无广告"}""")
        val intent = Intent().setClassName("com.bananago.speed", PayActivity::class.java.name).putExtra("extra_shop_info", plan)
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
    }

    @Test
    fun postsTheChosenTypeAndOpensThePaymentPage() {
        val pay = open()
        pay.findViewById<android.view.View>(R.id.flWechat).performClick()
        pay.findViewById<android.view.View>(R.id.tvPay).performClick()
        // The order is created over the network, so await polls until an activity start has been
        // recorded.
        val browser = await { shadowOf(pay).nextStartedActivity }
        assertEquals("com.github.kr328.clash.banana.BrowserActivity", browser.component!!.className)
        // Only the prefix is checked: the url must point at the local server's /pay/P path.
        assertTrue(browser.getStringExtra("url")!!.startsWith("${server.baseUrl}/pay/P"))

        // back from the payment page: the order is asked for and is still unpaid
        shadowOf(pay).receiveResult(browser, Activity.RESULT_CANCELED, null)
        // The unpaid-order toast must appear, and the screen must stay open.
        await { "订单未支付" in toast() }
        assertFalse(pay.isFinishing)
    }

    @Test
    fun nothingIsOrderedWithoutAPaymentType() {
        val pay = open()
        pay.findViewById<android.view.View>(R.id.tvPay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("请选择支付方式"), toast())
        // Without a chosen type, nothing is started and only the choose-a-method toast is shown.
        assertNull(shadowOf(pay).nextStartedActivity)
    }
}
