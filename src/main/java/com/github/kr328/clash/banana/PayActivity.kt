/*
 * Shows the product passed in the intent, lets the user pick a payment channel, asks the server to
 * create a payment, and then asks it for the result. initView reads the ShopInfo extra, builds the
 * feature rows and registers the four payment cards. Clicking a card sets type. The pay button
 * sends shopid and amount to the buy URL with that type. The response gives a pid and a URL that
 * open in BrowserActivity. When that screen returns, onActivityResult posts type and pid to the
 * result URL. So type must be chosen before paying, and pid only exists after a successful buy
 * response.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.bananago.speed.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.model.ShopInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getBuyGoodResultUrl
import com.github.kr328.clash.banana.utils.getBuyGoodUrl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.noober.background.view.BLTextView
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class PayActivity : BaseBananaActivity() {
    /**
     * Set only in initView. If the extra is missing, initView returns before any card gets a click
     * listener, so type stays empty and the pay button never reads this field.
     */
    lateinit var shopInfo: ShopInfo

    private val TAG = "PayActivity"

    /**
     * Channel key from the selected card: "alipay", "wechat", "credit" or "crypto". An empty value
     * means nothing is selected yet.
     */
    private var type = ""
    /**
     * Payment id from the last successful buy response. onActivityResult needs it to query the
     * outcome.
     */
    private var pid = ""

    /**
     * Filled in initView in the order alipay, wechat, credit, crypto. It includes hidden cards, so
     * clearing the selection reaches all of them.
     */
    private val payViews = mutableListOf<CardView>()

    private fun changePurchaseType(type: String, view: CardView) {
        // Clicking the card that is already selected changes nothing. Clicking wechat after alipay
        // clears every card and then highlights only wechat.
        if (this.type != type) {
            this.type = type

            // Each card's first child holds the selection border and its second child is the check
            // indicator.
            payViews.forEach { cardView ->
                cardView.getChildAt(0).setBackgroundResource(0)
                cardView.getChildAt(1).isVisible = false
            }

            view.getChildAt(0).setBackgroundResource(R.drawable.bg_line_selected)
            view.getChildAt(1).isVisible = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<BLTextView>(R.id.tvPay).setOnClickListener {
            // With no card chosen, a toast appears and no request is sent.
            if (type.isEmpty()) {
                ToastUtils.showShort("请选择支付方式")
            } else {
                // The channel goes in the query string, for example "?type=wechat". The product id
                // and price go in the POST body.
                val url = getBuyGoodUrl() + "?type=$type"
                val params = mapOf(
                    "shopid" to shopInfo.id.toString(),
                    "amount" to shopInfo.price
                )
                //firebase统计
                FirebaseAnalytics.getInstance(this).logEvent(
                    FirebaseAnalytics.Event.PURCHASE, Bundle().apply {
                        putString(FirebaseAnalytics.Param.VALUE, shopInfo.price)
                    }
                )


                OkHttpUtils.postDataAsynToNet(
                    url,
                    params,
                    object : OkHttpUtils.CallbackWithDialog(this) {
                        override fun success(call: Response, response: String) {
                            super.success(call, response)
                            // A non-2xx HTTP reply falls through and shows nothing to the user.
                            if (call.isSuccessful) {
                                try {
                                    // A body that is not a JSON object, or one missing code, type,
                                    // url or pid, throws here and reaches the catch below, which
                                    // shows the retry toast.
                                    val baseJson = JsonParser.parseString(response).asJsonObject
                                    if (baseJson["code"].asInt == 0) {
                                        val payType = baseJson["type"].asString
                                        val url = baseJson["url"].asString
                                        // pid is stored before the browser opens so
                                        // onActivityResult can read it afterward. A type other
                                        // than "redirect" or "qrcode" opens nothing, but pid is
                                        // still stored.
                                        pid = baseJson["pid"].asString
                                        when (payType) {
                                            "redirect" -> {
                                                // Request code 0 is the value that onActivityResult
                                                // checks.
                                                startActivityForResult(
                                                    Intent(mActivity, BrowserActivity::class.java).apply {
                                                        putExtra("url", url)
                                                    },
                                                    0
                                                )
                                            }
                                            "qrcode" -> {
                                                startActivityForResult(
                                                    Intent(mActivity, BrowserActivity::class.java).apply {
                                                        putExtra("url", url)
                                                    },
                                                    0
                                                )
                                            }
                                        }
                                    } else {
                                        // When code is not 0, the server's own message field is
                                        // shown.
                                        ToastUtils.showShort(baseJson["message"].asString)
                                    }
                                } catch (e: Exception) {
                                    ToastUtils.showShort("请求支付失败，请重试")
                                }

                            }
                        }

                        override fun failed(call: Call, e: IOException) {
                            super.failed(call, e)
                            ToastUtils.showShort("请求支付失败，请重试")
                        }
                    },
                    false
                )
            }
        }
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)

        // The ?: return leaves the rest of the screen unpopulated when the extra is absent.
        shopInfo = intent.getParcelableExtra("extra_shop_info") ?: return

        val shopInfoContent = shopInfo.getShopInfoContent()

        val extra = shopInfoContent?.contentExtra

        // Each entry separated by ";" becomes one check-marked row with "check-" removed.
        // "check-Fast;check-Stable" gives rows "Fast" and "Stable". A null content or extra adds
        // no rows. An empty string adds one blank row.
        extra?.split(";")?.forEach {
            val llExtra = findViewById<LinearLayout>(R.id.llExtra)

            val tvExtra = TextView(this)

            tvExtra.text = it.replace("check-", "")
            tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            tvExtra.setTextColor(Color.parseColor("#000000"))
            tvExtra.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                topMargin = ConvertUtils.dp2px(12f)
            }

            tvExtra.compoundDrawablePadding = ConvertUtils.dp2px(5f)
            tvExtra.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_mark, 0, 0, 0)

            llExtra.addView(tvExtra)
        }

        findViewById<TextView>(R.id.tvTitle).typeface = Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")
        // The price string is shown as is after the currency sign, for example "￥9.9".
        findViewById<TextView>(R.id.tvPrice).text = "￥${shopInfo.price}"
        findViewById<TextView>(R.id.tvName).apply {
            text = shopInfo.realName

        }

        val flAlipay = findViewById<CardView>(R.id.flAlipay)

        payViews.add(flAlipay)

        // If newNoticeInfo or its payments are null, Alipay and WeChat stay visible while credit
        // card and crypto stay hidden.
        flAlipay.isVisible = MainApplication.newNoticeInfo?.payments?.isAlipay ?: true
        flAlipay.setOnClickListener {
            changePurchaseType("alipay", flAlipay)
        }

        val flWechat = findViewById<CardView>(R.id.flWechat)

        payViews.add(flWechat)

        flWechat.isVisible = MainApplication.newNoticeInfo?.payments?.isWechat ?: true
        flWechat.setOnClickListener {
            changePurchaseType("wechat", flWechat)
        }

        val flCreditCard = findViewById<CardView>(R.id.flCreditCard)

        payViews.add(flCreditCard)

        flCreditCard.isVisible = MainApplication.newNoticeInfo?.payments?.isCredit ?: false
        flCreditCard.setOnClickListener {
            changePurchaseType("credit", flCreditCard)
        }

        val flVirtualCoin = findViewById<CardView>(R.id.flVirtualCoin)

        payViews.add(flVirtualCoin)

        flVirtualCoin.isVisible = MainApplication.newNoticeInfo?.payments?.isCrypto ?: false
        flVirtualCoin.setOnClickListener {
            changePurchaseType("crypto", flVirtualCoin)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both browser launches use code 0. The result code is not checked, so the status query
        // runs however the browser screen was closed.
        if (requestCode == 0) {
            // Both values are required. type comes from a card click, and pid comes only from a
            // buy response with code 0.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pid)) {
                // For type "alipay" and pid "p1", the request goes to the result URL with
                // "?type=alipay&pid=p1" and an empty body.
                val url = getBuyGoodResultUrl() + "?type=$type&pid=$pid"
                val params = emptyMap<String, String>()
                OkHttpUtils.postDataAsynToNet(
                    url,
                    params,
                    GetPurchaseResultCallback(this),
                    false
                )
            }
        }
    }
}
