/*
 * Shows Google Play plans fetched from the server in three tabs and runs a purchase. Tapping pay
 * asks BillingManager for product details, and PlanProductCallback launches the billing flow,
 * verifies the purchase with the server and then consumes it. Purchase tokens are stored in the
 * "google_pending_purchases" preferences before verification. resolvePendingPurchases replays any
 * that Google Play still holds, once the billing connection opens and again on each resume.
 * processingTokens is shared with the callback classes so that a token is not verified by two
 * paths at once. While a replay pass runs, isResolving blocks new payments.
 */
package com.github.kr328.clash.banana

import android.graphics.Color
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.billing.BillingManager
import com.github.kr328.clash.banana.databinding.ActivityGooglePayBinding
import com.github.kr328.clash.banana.model.GooglePlan
import com.github.kr328.clash.banana.model.GoogleProduct
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getCurDomain
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.concurrent.ConcurrentHashMap

class GooglePayActivity : BaseBananaViewBindingActivity<ActivityGooglePayBinding>() {

    override fun getViewBinding() = ActivityGooglePayBinding.inflate(layoutInflater)

    lateinit var billingManager: BillingManager
    val packageAdapter = ShopActivity.PackageAdapter(R.layout.item_google_plan, 1)
    /**
     * Tab index: 0 is vipPlans, 1 is svipPlans and 2 is ssvipPlans, matching the three tab views
     * and privilege columns.
     */
    var selectedTab = 0
    /**
     * Stays null until a plan list is shown or a plan is tapped, and the pay button refuses to
     * start while it is null.
     */
    var selectedPlan: GooglePlan? = null

    var vipPlans: List<GooglePlan> = emptyList()
    var svipPlans: List<GooglePlan> = emptyList()
    var ssvipPlans: List<GooglePlan> = emptyList()

    // 正在处理中的 purchase token（防止重复并发处理）
    val processingTokens = ConcurrentHashMap.newKeySet<String>()

    // 恢复待处理购买的协程任务，Activity 销毁时取消
    var resolveJob: Job? = null
    // 是否正在执行待处理恢复流程（为 true 时不允许发起新支付）
    var isResolving = false

    /**
     * Fills the three plan lists from the server response, picks the starting tab and refreshes
     * the UI.
     */
    private fun parseProducts(products: List<GoogleProduct>) {
        for (product in products) {
            // Only enabled plans are kept, so a tier whose plans are all disabled counts as empty
            // when the starting tab is chosen.
            val plans = product.plans.filter { it.enabled }
            // Unknown product ids are ignored, and a tier missing from the response keeps its
            // previous list, which starts out empty.
            when (product.productId) {
                "vip" -> vipPlans = plans
                "svip" -> svipPlans = plans
                "ssvip" -> ssvipPlans = plans
            }
        }
        // Opens on the highest tier that has plans. For example, with only vip and svip plans, the
        // starting tab is 1.
        selectedTab = when {
            ssvipPlans.isNotEmpty() -> 2
            svipPlans.isNotEmpty() -> 1
            vipPlans.isNotEmpty() -> 0
            else -> {
                ToastUtils.showShort("暂无可用套餐")
                finish()
                return
            }
        }
        // updatePackageList runs last because it selects the first plan of the chosen tab and
        // shows its price.
        updateTabUI()
        updatePrivilegeTableBackground()
        updatePackageList()
    }

    /**
     * Loads the plan catalogue asynchronously. A null retData or a failed request leaves the lists
     * empty and the screen without plans.
     */
    override fun initData() {
        val url = "${getCurDomain()}/bana/app/googlepay/products"
        OkHttpUtils.getDataAsynFromNet(url, object : ResponseCallBack<BaseData<List<GoogleProduct>?>> {
            override fun onSuccess(data: BaseData<List<GoogleProduct>?>?) {
                data?.retData?.let { parseProducts(it) }
            }

            override fun onFail(msg: String?) {}
        })
    }

    override fun initView() {
        // billingManager is lateinit, so it has to be assigned here before the pay button, the
        // replay pass or onDestroy read it.
        billingManager = BillingManager(this)
        billingManager.connect {
            // 连接回调后检查待处理购买
            resolveJob?.cancel()
            resolveJob = launch {
                isResolving = true
                try {
                    resolvePendingPurchases()
                } finally {
                    isResolving = false
                }
            }
        }

        mBinding.rvPackages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvPackages.adapter = packageAdapter

        mBinding.ivBack.setOnClickListener { finish() }

        mBinding.tvTabVip.setOnClickListener {
            selectedTab = 0
            updateTabUI()
            updatePrivilegeTableBackground()
            updatePackageList()
        }
        mBinding.tvTabPremium.setOnClickListener {
            selectedTab = 1
            updateTabUI()
            updatePrivilegeTableBackground()
            updatePackageList()
        }
        mBinding.tvTabSuper.setOnClickListener {
            selectedTab = 2
            updateTabUI()
            updatePrivilegeTableBackground()
            updatePackageList()
        }

        // Stores the tapped plan and its price, then redraws the whole list so only the new
        // position shows as selected.
        packageAdapter.setOnItemClickListener { adapter, _, position ->
            packageAdapter.selectedPosition = position
            val plan = adapter.data[position] as GooglePlan
            selectedPlan = plan
            mBinding.tvPrice.text = plan.displayPrice
            packageAdapter.notifyDataSetChanged()
        }

        mBinding.tvPay.setOnClickListener {
            // Checks run in this order: a plan must be chosen, no replay pass may be running, and
            // billing must be connected. Only then is the button put into its loading state.
            val plan = selectedPlan ?: run {
                ToastUtils.showShort("请先选择套餐")
                return@setOnClickListener
            }

            // 正在恢复待处理购买时，不允许发起新付款
            if (isResolving) {
                ToastUtils.showShort("正在处理之前的订单，请稍候...")
                return@setOnClickListener
            }

            if (!billingManager.isConnected) {
                ToastUtils.showShort("Google Play 服务不可用，请稍后重试")
                return@setOnClickListener
            }

            // The button stays disabled until PlanProductCallback or PaymentResultCallback resets
            // it.
            setPayButtonLoading(true)

            // 查询产品详情并发起购买流程
            billingManager.queryProductDetails(
                plan.basePlanId,
                PlanProductCallback(this, plan)
            )
        }
    }

    /**
     * 显示 / 隐藏支付按钮的加载状态
     */
    fun setPayButtonLoading(loading: Boolean) {
        // Disabling the button blocks repeat taps while a query, purchase or verification is in
        // flight.
        mBinding.tvPay.isEnabled = !loading
        mBinding.tvPay.text = if (loading) "处理中..." else "确认购买"
    }

    // ======================== 待处理购买恢复 ========================

    override fun onResume() {
        // Starts a new replay pass each time the screen comes back to the foreground, cancelling
        // the previous one.
        super.onResume()
        resolveJob?.cancel()
        resolveJob = launch {
            isResolving = true
            try {
                resolvePendingPurchases()
            } finally {
                isResolving = false
            }
        }
    }

    /**
     * Activity 销毁时取消待处理恢复任务，并释放 BillingManager。
     */
    override fun onDestroy() {
        // Stops a running pass before billingManager.cleanup() is called.
        resolveJob?.cancel()
        processingTokens.clear()
        billingManager.cleanup()
        super.onDestroy()
    }

    /**
     * 恢复上次支付成功但未通知服务端的购买。
     *
     * 流程：
     *   1. 查询 Google Play 上当前的购买
     *   2. 遍历 SharedPreferences 中的记录，仍有对应购买 → 验证并消耗；否则移除记录
     *   3. 遍历购买，本地未记录 → 写入 SharedPreferences 后验证并消耗
     */
    private suspend fun resolvePendingPurchases() {
        // 1. 查询当前活跃购买（支持中断取消）
        val activePurchases = suspendCancellableCoroutine<List<Purchase>> { cont ->
            if (!billingManager.isConnected) {
                // With no billing connection, the pass resumes at once with an empty purchase list
                // instead of waiting for a query.
                cont.resume(emptyList())
                return@suspendCancellableCoroutine
            }
            // Suspends until queryActivePurchases calls back. If the job is cancelled first, the
            // pass ends here.
            billingManager.queryActivePurchases { purchases ->
                cont.resume(purchases)
            }
        }

        // 收集 SharedPreferences 中已记录的 token
        val activeTokens = mutableSetOf<String>()

        // 2. 阶段一：处理 SharedPreferences 中记录的待处理购买
        for ((token, productId) in SPUtils.getInstance("google_pending_purchases").getAll()) {
            // Keys are purchase tokens and values are product ids. Entries with a non-string or
            // empty product id are skipped and stay in storage.
            val tokenStr = token as String
            val pidStr = productId as? String ?: continue
            if (pidStr.isEmpty()) continue

            // Recorded before the processing check, so phase two never records or verifies a
            // stored token a second time.
            activeTokens.add(tokenStr)

            // 已经在其他回调中处理中，跳过
            if (tokenStr in processingTokens) continue

            val purchase = activePurchases.firstOrNull { it.purchaseToken == tokenStr }
            if (purchase == null) {
                // Google Play 上已无对应购买，清理记录
                SPUtils.getInstance("google_pending_purchases").remove(tokenStr)
                continue
            }

            // The token is marked before verification starts, so other paths and later passes skip
            // it until a callback releases it.
            processingTokens.add(tokenStr)
            doVerifyAndConsume(pidStr, tokenStr)
        }

        // 3. 阶段二：处理 SharedPreferences 中没有的购买
        for (purchase in activePurchases) {
            val token = purchase.purchaseToken
            // Phase two picks up tokens that Google Play holds but that have no stored record and
            // are not already in progress.
            if (token in activeTokens || token in processingTokens) continue
            // Uses the first product of the purchase as its product id. A purchase with no
            // products is skipped.
            val productId = purchase.products.firstOrNull() ?: continue

            // The record is written before verifying, so if verification fails the token is still
            // found on the next pass.
            SPUtils.getInstance("google_pending_purchases").put(token, productId, false)
            processingTokens.add(token)
            doVerifyAndConsume(productId, token)
        }
    }

    /**
     * 将 purchase 数据发送到服务端验证，并确认消耗 Google Play 购买。
     *
     * @param productId 商品 ID
     * @param purchaseToken 购买令牌
     */
    fun doVerifyAndConsume(productId: String, purchaseToken: String) {
        // The stored uid is read, and an exception while reading it counts as an empty uid.
        val uid = try {
            SPUtils.getInstance().getString("cookie_uid", "")
        } catch (_: Exception) {
            ""
        }

        // With no uid, the token is released but its record is kept, so a later pass retries once
        // a uid exists.
        if (uid.isEmpty()) {
            processingTokens.remove(purchaseToken)
            return
        }

        // On success, PendingVerifyAction consumes the purchase. On failure or a network error,
        // the token is only released and logged, and its record is kept for another try.
        postVerify(
            uid = uid,
            productId = productId,
            purchaseToken = purchaseToken,
            // 验证成功，向 Google Play 确认消耗
            onSuccess = PendingVerifyAction(this, purchaseToken, productId),
            onFailed = { msg ->
                processingTokens.remove(purchaseToken)
                Log.w(TAG, "Resolve verify failed: $productId, $msg")
            },
            onError = { error ->
                processingTokens.remove(purchaseToken)
                Log.w(TAG, "Resolve error: $productId, $error")
            }
        )
    }

    // ======================== Tab & 列表 UI 更新 ========================

    fun updatePackageList() {
        // Maps the tab index to its plan list. Any other index shows an empty list.
        val plans = when (selectedTab) {
            0 -> vipPlans
            1 -> svipPlans
            2 -> ssvipPlans
            else -> emptyList()
        }
        packageAdapter.setNewData(plans)
        if (plans.isNotEmpty()) {
            selectedPlan = plans[0]
            // Both the old and the new positions are notified so that the old highlight is cleared
            // and the new one is drawn.
            val oldPosition = packageAdapter.selectedPosition
            packageAdapter.selectedPosition = 0
            packageAdapter.notifyItemChanged(oldPosition)
            packageAdapter.notifyItemChanged(packageAdapter.selectedPosition)
            mBinding.tvPrice.text = selectedPlan?.displayPrice ?: "¥0"
        }
    }

    fun updatePrivilegeTableBackground() {
        // The ARGB literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt()
        // turns it into the signed colour int that setBackgroundColor takes.
        val highlightColor = 0xFFFDD835.toInt()
        mBinding.llVipColumn.setBackgroundColor(if (selectedTab == 0) highlightColor else Color.WHITE)
        mBinding.llPremiumColumn.setBackgroundColor(if (selectedTab == 1) highlightColor else Color.WHITE)
        mBinding.llSuperColumn.setBackgroundColor(if (selectedTab == 2) highlightColor else Color.WHITE)
    }

    fun updateTabUI() {
        // A resource id of 0 removes the background from the tabs that are not selected.
        mBinding.tvTabVip.setBackgroundResource(if (selectedTab == 0) R.drawable.bg_tab_selected else 0)
        mBinding.tvTabPremium.setBackgroundResource(if (selectedTab == 1) R.drawable.bg_tab_selected else 0)
        mBinding.tvTabSuper.setBackgroundResource(if (selectedTab == 2) R.drawable.bg_tab_selected else 0)
    }

    /**
     * postVerify is in the companion so PlanProductCallback can call it through the class name.
     */
    companion object {
        private const val TAG = "GooglePayActivity"

        /**
         * 将已购买的商品 ID 和 purchaseToken 发送到服务端验证。
         *
         * @param uid 用户 uid
         * @param productId 商品 ID
         * @param purchaseToken Google Play 购买令牌
         * @param onSuccess 服务端验证成功回调
         * @param onFailed 服务端验证失败回调（msg 为失败原因）
         * @param onError 网络错误回调（error 为错误信息）
         */
        fun postVerify(
            uid: String,
            productId: String,
            purchaseToken: String,
            onSuccess: () -> Unit,
            onFailed: (String) -> Unit,
            onError: (String) -> Unit
        ) {
            // Posts uid, productId and purchaseToken to the verify endpoint and wraps the three
            // outcome callbacks in MyResponseCallBack.
            val url = "${getCurDomain()}/bana/app/googlepay/verify"
            OkHttpUtils.postDataAsynToNet(
                url,
                mapOf("uid" to uid, "productId" to productId, "purchaseToken" to purchaseToken),
                MyResponseCallBack(onSuccess, onFailed, onError),
                true
            )
        }
    }

}
