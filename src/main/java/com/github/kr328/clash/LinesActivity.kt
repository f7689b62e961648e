/*
 * Shows the proxies of one proxy group as a selectable list and lets the user switch the active
 * node. initData reads the group name from the intent. refreshList loads the groups through
 * withClash and Pipeline. getOnlineConfig stores per-node status JSON in MainApplication.online,
 * and startUpdate runs ProfileProcessor.createOrUpdate on the active profile, reloads, then
 * refreshes everything again. Picking an inactive, available node selects it in both GLOBAL and
 * the group, saves its name and returns it as the activity result. Each bound row pings its node's
 * server address and colours the delay.
 */
package com.github.kr328.clash

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import bridge.Bridge
import com.bananago.speed.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.adapter.ProxyAdapter
import com.github.kr328.clash.pipeline.Pipeline
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.service.ProfileProcessor
import com.github.kr328.clash.service.clash.module.ReloadModule
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.BrowserActivity
import com.github.kr328.clash.banana.utils.FlagHelper
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.weight.UpdateVipDialog
import com.google.gson.JsonParser
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import kotlinx.android.synthetic.main.activity_lines.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response

class LinesActivity : BaseActivity() {
    private lateinit var linesAdapter: LinesAdapter
    private lateinit var defaultProxyGroup: String
    /**
     * Used only with tryLock, so a refresh that starts while another holds the lock is dropped
     * rather than queued.
     */
    private val refreshMutex = Mutex()
    /**
     * Falls back to true when the config, its online object or the enable entry is absent.
     */
    private val lineStatusEnable by lazy {
        val config = MainApplication.config
        config?.get("online")?.asJsonObject?.get("enable")?.asBoolean ?: true
    }

    private fun refreshList(first: Boolean = false) {
        launch {
            // tryLock fails immediately instead of suspending, so the overlapping refreshes from
            // initData, startUpdate and getProxyServerAddress collapse into whichever one got the
            // lock first.
            if (!refreshMutex.tryLock()) {
                return@launch
            }
            try {
                val general = withClash {
                    queryGeneral()
                }
                LogUtils.dTag("LinesActivity", "原始general = $general")
                val proxies = withClash {
                    queryAllProxyGroups()
                }
                // The merged pipeline only supplies the input; the list itself comes from a separately sorted pipeline
                val oriGroups = Pipeline(proxies, uiSettings).mergePrefix()
                val newGroups = Pipeline(proxies, uiSettings).sort().toAdapterElement(oriGroups.input, general)
                LogUtils.dTag("LinesActivity", "newList = $newGroups")
                if (newGroups.isNotEmpty()) {
                    // Stays 0 when no group matches defaultProxyGroup, so the first group is
                    // shown; if several match, the last match wins.
                    var groupIndex = 0
                    newGroups.forEachIndexed { index, group ->
                        if (group.name == defaultProxyGroup) {
                            groupIndex = index
                        }
                    }
                    val group = newGroups[groupIndex]
                    val proxyList = group.proxies
                    // Same rule as groupIndex: the last active proxy wins, and position 0 is used
                    // when none is active.
                    var activeIndex = 0
                    linesAdapter.setNewData(proxyList)
                    proxyList.forEachIndexed { index, info ->
                        if (info.active) {
                            activeIndex = index
                        }
                    }
                    rvLines.scrollToPosition(activeIndex)
                } else {
                    showSnackbarException(StringUtils.getString(R.string.no_lines_msg))
                }
            } finally {
                // Unlocked on every path, so an exception thrown by withClash or the pipeline does
                // not leave the mutex held and silently disable every later refresh.
                refreshMutex.unlock()
            }
        }
    }

    /**
     * Fetches node status asynchronously through OkHttpUtils. Only a response whose code is 200
     * replaces MainApplication.online, and notifyDataSetChanged makes convert re-read it for every
     * row.
     */
    private fun getOnlineConfig() {
        OkHttpUtils.getDataAsynFromNet(
            Bridge.getOnlineUrl(
                Utils.getApp().filesDir.absolutePath
            ), object : OkHttpUtils.MyNetCall {
                override fun success(response: Response, result: String) {
                    try {
                        val res = JsonParser.parseString(result).asJsonObject
                        val code = res["code"]
                        if (code.asInt == 200) {
                            val data = res["data"].asJsonObject
                            MainApplication.online = data
                            linesAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        Log.d("AccelerateActivity", "get online config: $e")
                    }
                }

                // Network failures are ignored; rows keep whatever status they already had.
                override fun failed(call: Call, e: IOException) {
                }
            })
    }

    /**
     * Suspends inside withProfile and returns early when there is no active profile or its file is
     * missing. isGetProxies reads the file on the IO dispatcher, and the list is only refreshed
     * when the VPN is not running.
     */
    private suspend fun getProxyServerAddress() {
        withProfile {
            val active = queryActive() ?: return@withProfile

            val file = resolveProfileFile(mActivity, active.id)
            if (!file.exists()) {
                LogUtils.dTag("LinesActivity", "未获取到配置文件")
                return@withProfile
            } else {
                LogUtils.dTag("LinesActivity", "配置文件路径" + file.absolutePath)
            }

            val hasProxyAddress = withContext(Dispatchers.IO) { isGetProxies(file) }
            if (hasProxyAddress) {
                if (!Broadcasts.vpnRunning) {
                    refreshList()
                }
                LogUtils.dTag("LinesActivity", "配置文件proxyList=${AccelerateActivity.proxyServerAddress}")
            } else {
                LogUtils.dTag("LinesActivity", "未获取到代理列表")
            }
        }
    }

    /**
     * True from the moment startUpdate finds an active profile until the update either succeeds or
     * fails with a non-cancellation error.
     */
    private var isUpdateing = false

    /**
     * Steps run in a fixed order: createOrUpdate on IO, then reload, then a one-second pause, then
     * re-reading addresses, the list and the online status. Any exception in that chain lands in
     * the catch below.
     */
    private fun startUpdate() {
        launch {
            withProfile {
                val active = queryActive() ?: return@withProfile
                isUpdateing = true
                showSnackbarException(StringUtils.getString(R.string.updateing_node))
                try {
                    withContext(Dispatchers.IO) {
                        ProfileProcessor.createOrUpdate(active, mActivity)
                    }
                    ReloadModule(mActivity).reload()
                    delay(1000)
                    getProxyServerAddress()
                    refreshList()
                    getOnlineConfig()
                    isUpdateing = false
                    showSnackbarException(StringUtils.getString(R.string.update_node_success))
                } catch (e: Exception) {
                    // Cancellation is rethrown so it propagates instead of showing the failure
                    // message; in that case isUpdateing is left true.
                    if (e is CancellationException) throw e
                    isUpdateing = false
                    showSnackbarException(StringUtils.getString(R.string.update_node_failed), e.toString())
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        defaultProxyGroup = intent?.getStringExtra("defaultProxyGroup") ?: ""
        // finish only schedules the activity to close, so the three calls below still run with an
        // empty group name.
        if (defaultProxyGroup == "") {
            finish()
        }
        // refreshList and getOnlineConfig both touch linesAdapter, which is only assigned in
        // initView, so initView must have run first.
        refreshList()
        getOnlineConfig()
        startUpdate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        // Server addresses are loaded only when none are cached yet; the adapter below captures
        // whatever map is present when it is built.
        if (AccelerateActivity.proxyServerAddress.isNullOrEmpty()) {
            launch {
                getProxyServerAddress()
            }
        }
        linesAdapter = LinesAdapter().apply {

            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any?, out BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    val clickedNode = adapter.getItem(position) as ProxyAdapter.ProxyInfo
                    // A node with no status entry counts as available.
                    val available =
                        MainApplication.online?.get(clickedNode.name)?.asJsonObject?.get("available")?.asBoolean ?: true
                    if (!available) {
                        // For an unavailable node, the dialog's callback opens BrowserActivity
                        // with the purchase URL under request code 3. onActivityResult answers
                        // that code by fetching the status again.
                        UpdateVipDialog(mActivity) {
                            val intent = Intent(mActivity, BrowserActivity::class.java)
                            intent.putExtra("url", Bridge.getBuyUrl(filesDir.absolutePath))
                            startActivityForResult(intent, 3)
                        }.show()
                        return
                    }

                    // Tapping the node that is already active does nothing.
                    if (!clickedNode.active) {
                        launch {
                            // Returns -1 when unset. Mode 0 selects GLOBAL before the group; any
                            // other value selects the group first. Both selections are always
                            // made.
                            val mode = SPUtils.getInstance().getInt("proxyMode", -1)
                            withClash {
                                if (mode == 0) {
                                    setSelectProxy("GLOBAL", clickedNode.name)
                                    setSelectProxy(defaultProxyGroup, clickedNode.name)
                                } else {
                                    setSelectProxy(defaultProxyGroup, clickedNode.name)
                                    setSelectProxy("GLOBAL", clickedNode.name)
                                }
                            }
                        }
                        var nodeName = ""
                        val nodes = linesAdapter.data
                        // Rebuilds every item with copy so that exactly the tapped position is
                        // active; for example, tapping row 2 of 4 gives active flags false, false,
                        // true, false.
                        nodes.forEachIndexed { index, element ->
                            if (index == position) {
                                nodeName = (element as ProxyAdapter.ProxyInfo).name
                            }
                            nodes[index] = (element as ProxyAdapter.ProxyInfo).copy(active = index == position)
                        }
                        linesAdapter.setNewData(nodes)

                        // The true flag makes SPUtils commit synchronously, so the name is stored
                        // before the activity finishes.
                        SPUtils.getInstance().put("curNodeName", nodeName, true)
                        val intent = Intent()
                        intent.putExtra("curNodeName", nodeName)
                        setResult(Activity.RESULT_OK, intent)

                        // The activity finishes right after launching the selection coroutine; the
                        // caller receives only the node name.
                        finish()
                    }
                }

            })

        }
        rvLines.layoutManager = LinearLayoutManager(mActivity)
        rvLines.adapter = linesAdapter
    }

    override fun getLayoutId() = R.layout.activity_lines

    /**
     * Only request code 3, the purchase page, is handled; returning from it re-fetches node
     * availability.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3 -> {
                getOnlineConfig()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!super.onCreateOptionsMenu(menu)) {
            return false
        }

        menuInflater.inflate(R.menu.menu_lines, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // notifyDataSetChanged rebinds every row, and each rebind starts a new ping, so this
            // acts as a ping-all command. It is refused while the VPN runs.
            R.id.menuPing -> {
                if (Broadcasts.vpnRunning) {
                    showSnackbarException(StringUtils.getString(R.string.only_allow_ping_on_not_runing))
                } else {
                    linesAdapter.notifyDataSetChanged()
                }
                true
            }
            // Runs the same update chain as initData, but only while the VPN is stopped.
            R.id.menuRefresh -> {
                if (Broadcasts.vpnRunning) {
                    showSnackbarException(StringUtils.getString(R.string.only_allow_update_on_not_runing))
                } else {
                    startUpdate()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * An inner class, so it reads the activity's resources and shares MainApplication.online with
     * getOnlineConfig.
     */
    inner class LinesAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_lines_item) {
        /**
         * Holds the map reference taken at construction. If AccelerateActivity.proxyServerAddress
         * is later set to a new map, this adapter keeps the old one.
         */
        private val proxyServerAddress: Map<String, String> =
            AccelerateActivity.proxyServerAddress

        override fun convert(holder: BaseViewHolder, item: Any?) {
            // Null items are skipped and the row keeps its previous contents.
            val data = item as ProxyAdapter.ProxyInfo? ?: return
            holder.getView<CircleImageView>(R.id.ivFlag).setImageResource(FlagHelper.getFlagResId(data.name))
            holder.setText(R.id.tvName, data.name)
            val online = MainApplication.online?.get(data.name)?.asJsonObject
            // Three cases: marked unavailable shows the VIP text in the high-delay colour. Any
            // other entry uses its own text and a colour string parsed by Color.parseColor, such
            // as "#4CAF50". No entry at all shows unknown.
            if (online != null) {
                val availableElement = online["available"]
                if (availableElement != null && !availableElement.asBoolean) {
                    holder.getView<TextView>(R.id.tvLineStatus).setText(R.string.only_vip)
                    holder.setTextColor(R.id.tvLineStatus, ColorUtils.getColor(R.color.delay_high))
                } else {
                    val text = online["text"].asString
                    val color = online["color"].asString
                    holder.setText(R.id.tvLineStatus, text)
                    holder.setTextColor(R.id.tvLineStatus, Color.parseColor(color))
                }
            } else {
                holder.setTextColor(R.id.tvLineStatus, ColorUtils.getColor(R.color.delay_high))
                holder.setText(R.id.tvLineStatus, StringUtils.getString(R.string.unknown))
            }
            holder.getView<RadioButton>(R.id.radio).isChecked = data.active
        }

        /**
         * Calls super first so convert fills the row, then starts a ping on a cached thread for
         * nodes that have a known address. Rows without an address get no ping.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val data = data[position] as ProxyAdapter.ProxyInfo
            if (proxyServerAddress.containsKey(data.name)) {
                proxyServerAddress[data.name]?.let { serverAddress ->
                    val tvDelay = holder.getView<TextView>(R.id.tvDelay)
                    // The tag marks which address this view is waiting for. A recycled view
                    // rebound to another node gets a new tag, so the stale result is dropped in
                    // onSuccess.
                    tvDelay.tag = serverAddress
                    ThreadUtils.executeByCached(object : ThreadUtils.SimpleTask<Any?>() {
                        override fun doInBackground(): Any {
                            // Each ping gives up after 3000 ms and then reports the address as
                            // unreachable.
                            return Ping.onAddress(serverAddress)
                                .setTimeOutMillis(3000)
                                .doPing()
                        }

                        override fun onSuccess(pingResult: Any?) {
                            val result = pingResult as PingResult
                            // toInt truncates the float time: 159.8 ms becomes 159 and gets the
                            // low colour, while 160.0 becomes 160 and gets the mid colour.
                            val delay = result.timeTaken.toInt()
                            if (tvDelay.tag == serverAddress) {
                                if (result.isReachable) {
                                    tvDelay.text = "${delay}ms"

                                    if (delay < 160) {
                                        tvDelay.setTextColor(resources.getColor(R.color.delay_low))
                                    } else {
                                        tvDelay.setTextColor(resources.getColor(R.color.delay_mid))
                                    }
                                } else {
                                    tvDelay.setText(R.string.time_out)
                                    tvDelay.setTextColor(resources.getColor(R.color.delay_high))
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
