/*
 * Lets the user choose between rule mode and global mode. The choice is stored as an int under
 * "proxyMode" in SPUtils: 0 for rule and 1 for global. initView creates the adapter and click
 * handling. initData reads the stored index and fills the adapter with two ProxyMode items, only
 * the stored one marked active. Choosing a different mode saves its position, marks it active,
 * returns RESULT_OK and finishes.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProxyModeActivity : BaseBananaActivity() {

    /**
     * The index read at startup. It is not updated on click because the screen closes right after
     * a change.
     */
    private var proxyModeIndex = 0

    lateinit var proxyModeAdapter: ProxyModeAdapter
    lateinit var proxyMode: List<ProxyMode>

    override fun getLayoutId(): Int {
        return R.layout.activity_proxy_mode
    }

    override fun initData() {
        // A missing key defaults to 0, which is rule mode.
        proxyModeIndex = SPUtils.getInstance().getInt("proxyMode", 0)

        // List position is the stored value, so the order here must match: position 0 is rule and
        // position 1 is global.
        proxyMode = listOf(
            ProxyMode(
                StringUtils.getString(R.string.rule_mode),
                StringUtils.getString(R.string.rule_mode_help),
                proxyModeIndex == 0
            ),
            ProxyMode(
                StringUtils.getString(R.string.global_mode),
                StringUtils.getString(R.string.global_mode_help),
                proxyModeIndex == 1
            )
        )

        // proxyModeAdapter is lateinit and assigned in initView. This line throws
        // UninitializedPropertyAccessException if initData runs first.
        proxyModeAdapter.setNewData(proxyMode)
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)

        findViewById<TextView>(R.id.tvTitle).typeface = Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")

        proxyModeAdapter = ProxyModeAdapter().apply {
            // Tapping the mode that is already active does nothing, and the screen stays open.
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (position != proxyModeIndex) {
                    (adapter as ProxyModeAdapter).data.forEachIndexed { index, proxyMode ->
                        proxyMode.active = index == position
                    }

                    // The third argument true makes SPUtils commit the write synchronously, so the
                    // value is stored before finish.
                    SPUtils.getInstance().put("proxyMode", position, true)

                    this@ProxyModeActivity.proxyModeAdapter.notifyDataSetChanged()

                    // Only an actual change returns RESULT_OK. Leaving with back or ivBack gives
                    // the caller no OK result.
                    setResult(Activity.RESULT_OK)

                    finish()
                }
            }

            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

            }
        }

        findViewById<RecyclerView>(R.id.rvProxyMode).apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = proxyModeAdapter
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    /**
     * active is mutable so the click handler can switch it in place before notifyDataSetChanged
     * redraws the list.
     */
    data class ProxyMode(
        val name: String,
        val help: String,
        var active: Boolean
    )

    class ProxyModeAdapter : BaseQuickAdapter<ProxyMode, BaseViewHolder>(R.layout.layout_proxy_mode_item) {
        /**
         * The active item gets the selected border and a visible radio indicator. Inactive items
         * get neither.
         */
        override fun convert(helper: BaseViewHolder, item: ProxyMode?) {
            if (item == null) return

            with(helper) {
                setText(R.id.tvName, item.name)
                getView<LinearLayout>(R.id.llRoot).setBackgroundResource(
                    if (item.active) R.drawable.bg_line_selected
                    else 0
                )
                getView<View>(R.id.radio).isVisible = item.active

                addOnClickListener(R.id.ivHelp)
            }
        }
    }
}
