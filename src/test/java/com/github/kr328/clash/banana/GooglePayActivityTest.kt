/*
 * Tests the Google Play payment screen against the shop test server and a test BillingClient whose
 * Store holds the products Play knows and the purchases it reports. open waits until the plan list
 * has loaded from the server. The tests then switch tabs and try to pay, and check how purchases
 * left in Store are handled through the "google_pending_purchases" preferences and the activity's
 * processingTokens. tearDown empties both Store lists so products and purchases added in one test
 * do not leak into the next.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.toast
import com.github.kr328.clash.banana.model.GooglePlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class GooglePayActivityTest {
    private lateinit var server: LocalServer
    /**
     * A getter, so each read fetches the SPUtils store that records pending purchases as token to
     * product id. ShopTestServer.start clears it before each test.
     */
    private val pending get() = SPUtils.getInstance("google_pending_purchases")

    @Before
    fun setUp() {
        server = ShopTestServer.start()
    }

    @After
    fun tearDown() {
        Backend.stop(server)
        BillingClient.Store.products.clear()
        BillingClient.Store.purchases.clear()
    }

    private fun open(): GooglePayActivity {
        val pay = Robolectric.buildActivity(GooglePayActivity::class.java).setup().get()
        // await keeps polling while the adapter is empty, because ifEmpty maps an empty list to
        // null.
        await { pay.packageAdapter.data.ifEmpty { null } }
        return pay
    }

    private fun GooglePayActivity.planIds() = packageAdapter.data.map { (it as GooglePlan).basePlanId }

    @Test
    fun listsTheServersPlansAndStaysUnpaid() {
        val pay = open()
        // The screen opens on tab 2, whose only plan here is "ssvip-month" shown at ¥90.
        assertEquals(2, pay.selectedTab)
        assertEquals(listOf("ssvip-month"), pay.planIds())
        assertEquals("¥90", pay.mBinding.tvPrice.text.toString())
        pay.mBinding.tvTabVip.performClick()
        assertEquals(listOf("vip-month"), pay.planIds())

        // Play knows no such product
        pay.mBinding.tvPay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With Store.products empty, tapping pay yields only the failed-product toast and leaves
        // the button enabled for a retry.
        assertEquals(listOf("获取商品信息失败，请稍后重试"), toast())
        assertTrue(pay.mBinding.tvPay.isEnabled)

        // a product Play lists still has no purchase sheet here
        BillingClient.Store.products += "vip-month"
        pay.mBinding.tvPay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertTrue(pending.all.isEmpty())
    }

    @Test
    fun aPendingPurchaseTheServerDoesNotKnowIsNotGranted() {
        BillingClient.Store.purchases += Purchase("unknown-token", listOf("vip-month"), Purchase.PurchaseState.PURCHASED)
        val pay = open()
        // the verify call is refused: the record stays for a later retry and Play's purchase is not consumed
        await { pay.takeIf { pending.contains("unknown-token") && it.processingTokens.isEmpty() } }
        assertEquals("vip-month", pending.getString("unknown-token"))
        // The purchase is still in Store, so it was not consumed.
        assertEquals(listOf("unknown-token"), BillingClient.Store.purchases.map { it.purchaseToken })
    }

    @Test
    fun aPendingPurchaseTheServerKnowsIsVerifiedAndConsumed() {
        // Registers the token with the server so that verifying it succeeds.
        server.addGooglePurchase("known-token")
        BillingClient.Store.purchases += Purchase("known-token", listOf("vip-month"), Purchase.PurchaseState.PURCHASED)
        val pay = open()
        // Success shows as the purchase leaving Store and processingTokens emptying. The pending
        // record must be gone as well.
        await { pay.takeIf { BillingClient.Store.purchases.isEmpty() && pay.processingTokens.isEmpty() } }
        assertFalse(pending.contains("known-token"))
    }
}
