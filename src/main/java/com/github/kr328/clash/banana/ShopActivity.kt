package com.github.kr328.clash.banana

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.banana.databinding.ActivityShopBinding
import com.github.kr328.clash.banana.model.GooglePlan
import com.github.kr328.clash.banana.model.ShopInfo
import com.github.kr328.clash.banana.model.ShopInfos
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.banana.utils.getShopUrl
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * Lists the shop's plans by tier (tab 0 vip, 1 premium, 2 super: the plan's class 1, 2, 3),
 * checks a coupon for the chosen plan, and hands the chosen plan to PayActivity.
 */
class ShopActivity : BaseBananaViewBindingActivity<ActivityShopBinding>() {

    /**
     * Type 0 means these cards hold ShopInfo items.
     */
    val packageAdapter = PackageAdapter(R.layout.item_shop_package, 0)
    /**
     * Empty until the load succeeds. Until then every tab shows an empty list.
     */
    var shopInfos: List<ShopInfo> = emptyList()
    /**
     * Kept so that the load can fill whichever tab is already chosen.
     */
    var selectedTab = 0
    /**
     * Null when the current tab has no plans.
     */
    var selectedShop: ShopInfo? = null

    override fun getViewBinding() = ActivityShopBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.rvPackages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvPackages.adapter = packageAdapter
        // The strike-through is added with or so the view's other paint flags are kept.
        mBinding.tvOriginalPrice.paintFlags = mBinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener { finish() }
        // The index in this list is the tab number, in the same order as the lists in selectTab.
        listOf(mBinding.tvTabVip, mBinding.tvTabPremium, mBinding.tvTabSuper).forEachIndexed { tab, view ->
            view.setOnClickListener { selectTab(tab) }
        }
        packageAdapter.setOnItemClickListener { _, _, position -> selectPackage(position) }
        mBinding.tvCheckCoupon.setOnClickListener { checkCoupon() }
        mBinding.tvPay.setOnClickListener {
            // With no plan chosen, only a toast is shown and PayActivity is not started.
            val shopInfo = selectedShop ?: return@setOnClickListener ToastUtils.showShort(R.string.shop_choose_plan)
            startActivity(Intent(this, PayActivity::class.java).putExtra("extra_shop_info", shopInfo))
        }
    }

    override fun initData() {
        OkHttpUtils.getDataAsynFromNet(getShopUrl(), object : OkHttpUtils.CallbackWithDialog(this) {
            override fun success(response: Response, body: String) {
                super.success(response, body)
                val infos = try {
                    GsonUtils.fromJson(body, ShopInfos::class.java)
                } catch (e: Exception) {
                    null
                }
                // A null result or any ret other than 1 is treated as a load failure.
                if (infos?.ret == 1) {
                    shopInfos = infos.list
                    // Re-applies the current tab so its list is filled from the new data.
                    selectTab(selectedTab)
                } else {
                    ToastUtils.showShort(R.string.shop_load_failed)
                }
            }

            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
                ToastUtils.showShort(R.string.shop_load_failed)
            }
        })
    }

    fun selectTab(tab: Int) {
        selectedTab = tab
        listOf(mBinding.tvTabVip, mBinding.tvTabPremium, mBinding.tvTabSuper).forEachIndexed { i, view ->
            view.setBackgroundResource(if (i == tab) R.drawable.bg_tab_selected else 0)
        }
        listOf(mBinding.llVipColumn, mBinding.llPremiumColumn, mBinding.llSuperColumn).forEachIndexed { i, view ->
            view.setBackgroundColor(if (i == tab) 0xFFFDD835.toInt() else Color.WHITE)
        }
        // Tab n shows plans whose classX is "n+1": tab 0 shows "1". A plan with no content belongs
        // to no tab.
        packageAdapter.setNewData(shopInfos.filter { it.getShopInfoContent()?.classX == "${tab + 1}" })
        // Every tab change moves the selection back to the first card.
        selectPackage(0)
    }

    /** Chooses the plan at [position] (none when the tab is empty); a coupon checked before is dropped. */
    fun selectPackage(position: Int) {
        packageAdapter.selectedPosition = position
        // A full refresh, because both the old and the new selected card must be redrawn.
        packageAdapter.notifyDataSetChanged()
        // getItem returns null past the end, so an empty tab leaves no plan chosen.
        selectedShop = packageAdapter.getItem(position) as ShopInfo?
        mBinding.tvCouponAppliedTag.visibility = View.GONE
        mBinding.tvCouponDesc.text = ""
        mBinding.tvOriginalPrice.text = ""
        mBinding.tvFinalPrice.text = selectedShop?.let { getString(R.string.shop_price, it.price) } ?: ""
    }

    fun checkCoupon() {
        // Trimmed, so a coupon made only of spaces counts as empty.
        val coupon = mBinding.etCoupon.text.toString().trim()
        if (coupon.isEmpty()) {
            ToastUtils.showShort(R.string.shop_coupon_empty)
            return
        }
        // A coupon can only be checked against a chosen plan.
        val shopInfo = selectedShop ?: return ToastUtils.showShort(R.string.shop_choose_plan)
        OkHttpUtils.postDataAsynToNet(
            getLinkUrl("/user/coupon_check"),
            mapOf("coupon" to coupon, "shop" to shopInfo.id.toString()),
            object : OkHttpUtils.CallbackWithDialog(this) {
                override fun success(response: Response, body: String) {
                    super.success(response, body)
                    // The answer belongs to the plan it was asked for; another plan chosen since keeps its own price.
                    if (shopInfo != selectedShop) return
                    // A body that is not JSON, or a missing field, shows shop_coupon_failed and
                    // leaves the prices as they were.
                    try {
                        val json = JsonParser.parseString(body).asJsonObject
                        // ret 1 strikes through the plan's own price and shows the server's total
                        // as the final price.
                        if (json["ret"].asInt == 1) {
                            mBinding.tvCouponAppliedTag.visibility = View.VISIBLE
                            mBinding.tvCouponDesc.text = getString(R.string.shop_coupon_desc, json["name"].asString, json["credit"].asString)
                            mBinding.tvOriginalPrice.text = getString(R.string.shop_price, shopInfo.price)
                            mBinding.tvFinalPrice.text = getString(R.string.shop_price, json["total"].asString)
                        } else {
                            // Any other ret hides the tag and shows the server's msg. The prices
                            // are left unchanged.
                            mBinding.tvCouponAppliedTag.visibility = View.GONE
                            mBinding.tvCouponDesc.text = json["msg"].asString
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.shop_coupon_failed)
                    }
                }

                override fun failed(call: Call, e: IOException) {
                    super.failed(call, e)
                    ToastUtils.showShort(R.string.shop_coupon_failed)
                }
            },
            false
        )
    }

    /**
     * The plan cards of the shop (type 0, ShopInfo) and of GooglePayActivity (type 1, GooglePlan);
     * the card at selectedPosition is shown selected.
     */
    class PackageAdapter(layoutRes: Int, private val type: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutRes) {
        /**
         * The first card starts out selected.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: Any) {
            // The type decides the cast. An item of the other class throws ClassCastException.
            if (type == 0) {
                val shopInfo = item as ShopInfo
                helper.setText(R.id.tvName, shopInfo.realName)
                    .setText(R.id.tvPrice, helper.itemView.context.getString(R.string.shop_price, shopInfo.price))
                    .setText(R.id.tvExtra, shopInfo.extraInfo)
            } else {
                val plan = item as GooglePlan
                helper.setText(R.id.tvName, plan.localName)
                    .setText(R.id.tvPrice, plan.displayPrice)
                    .setText(R.id.tvExtra, plan.name)
            }
            // Selection is worked out again on every bind, so moving it needs a rebind such as
            // notifyDataSetChanged.
            helper.itemView.isSelected = helper.layoutPosition == selectedPosition
        }
    }
}
