/*
 * Tests the shop screen against the shop test server. openShop waits until shopInfos has loaded.
 * The tests then switch plan tabs and check which plan ids the adapter holds, pick a plan and open
 * payment for it, and check coupons through the server. Prices are read from the final and
 * original price labels.
 */
package com.github.kr328.clash.banana

import android.os.Looper
import android.view.View
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.model.ShopInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = ShopTestServer.start()
    }

    @After
    fun tearDown() {
        Backend.stop(server)
    }

    private fun openShop(): ShopActivity {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // Empty shopInfos maps to null, which keeps await polling until the plan list has arrived.
        await { shop.shopInfos.ifEmpty { null } }
        return shop
    }

    private fun ShopActivity.planIds() = packageAdapter.data.map { (it as ShopInfo).id }

    @Test
    fun listsThePlansByTabAndOpensPaymentForTheChosenOne() {
        val shop = openShop()
        // The first tab lists plans 1 and 2, the premium tab plan 3, and the super tab plan 4.
        assertEquals(listOf(1, 2), shop.planIds())
        shop.mBinding.tvTabPremium.performClick()
        assertEquals(listOf(3), shop.planIds())
        shop.mBinding.tvTabSuper.performClick()
        assertEquals(listOf(4), shop.planIds())

        shop.mBinding.tvTabVip.performClick()
        // Switching back rebuilds the list, and idling lays it out so a holder exists at position
        // 1.
        shadowOf(Looper.getMainLooper()).idle()
        shop.mBinding.rvPackages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 is plan 2, so the final price becomes its ￥80.00 and the intent to
        // PayActivity must carry plan 2.
        assertEquals("￥80.00", shop.mBinding.tvFinalPrice.text.toString())

        shop.mBinding.tvPay.performClick()
        val next = shadowOf(shop).nextStartedActivity
        assertEquals("com.github.kr328.clash.banana.PayActivity", next.component!!.className)
        assertEquals(2, next.getParcelableExtra<ShopInfo>("extra_shop_info")!!.id)
    }

    @Test
    fun aCouponCheckShowsTheServersAnswerForTheChosenPlan() {
        val shop = openShop()
        shop.mBinding.etCoupon.setText("NOPE")
        shop.mBinding.tvCheckCoupon.performClick()
        // A refused code leaves plan 1's ￥30.00 unchanged and shows the server's message in the
        // description.
        assertEquals("此优惠码不可用", await { shop.mBinding.tvCouponDesc.text.toString().ifEmpty { null } })
        assertEquals("￥30.00", shop.mBinding.tvFinalPrice.text.toString())

        shop.mBinding.etCoupon.setText("BANANA10")
        shop.mBinding.tvCheckCoupon.performClick()
        // Waits until the applied tag is visible, which marks the server's answer as handled.
        await { shop.mBinding.tvCouponAppliedTag.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("￥30.00", shop.mBinding.tvOriginalPrice.text.toString())
        // BANANA10 lowers ￥30.00 to ￥27.00, which is 10 percent off.
        assertEquals("￥27.00", shop.mBinding.tvFinalPrice.text.toString())

        // another plan drops the coupon's price
        shop.mBinding.tvTabPremium.performClick()
        // Another plan hides the tag and shows plan 3's own ￥50.00, so a coupon checked for one
        // plan is not carried to the next.
        assertEquals(View.GONE, shop.mBinding.tvCouponAppliedTag.visibility)
        assertEquals("￥50.00", shop.mBinding.tvFinalPrice.text.toString())
    }
}
