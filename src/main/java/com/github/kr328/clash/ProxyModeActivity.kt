/*
 * Shows a two-row picker for the proxy mode (index 0 for rule mode, index 1 for global mode) and
 * stores the picked index under the "proxyMode" preference. initView builds the adapter and its
 * click handlers, and initData reads the saved index to mark the matching row active. Picking a
 * different row saves the choice, returns RESULT_OK and closes the screen. Tapping the help icon
 * shows that mode's help text instead.
 */
package com.github.kr328.clash

import android.app.Activity
import android.os.Bundle
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProxyModeActivity :BaseActivity(){
    /**
     * Binds each ProxyMode to a row, showing its name and checking its radio button from the
     * active flag.
     */
    class ProxyModeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_proxy_mode_item) {
        override fun convert(holder: BaseViewHolder, o: Any?) {
            (o as ProxyMode?)?.apply {
                holder.setText(R.id.tvName,name)
                holder.getView<RadioButton>(R.id.radio).isChecked = this.active

                // Registers the help icon so its taps go to the item child click listener rather
                // than the row click listener.
                holder.addOnClickListener(R.id.ivHelp)
            }
        }
    }
    class ProxyMode(val name: String,val help: String, var active: Boolean)

    /**
     * Index of the saved mode, read once in initData and compared against clicked rows.
     */
    var proxyModeIndex = 0

    lateinit var proxyModeAdapter: ProxyModeAdapter
    lateinit var proxyMode: List<ProxyMode>

    override fun getLayoutId(): Int {
        return R.layout.activity_proxy_mode
    }

    /**
     * Needs proxyModeAdapter to have been assigned in initView first, or the lateinit access
     * throws. A missing preference defaults to 0, so rule mode starts active.
     */
    override fun initData(savedInstanceState: Bundle?) {
        proxyModeIndex = SPUtils.getInstance().getInt("proxyMode",0)
        proxyMode = listOf(
            ProxyMode(StringUtils.getString(R.string.rule_mode),StringUtils.getString(R.string.rule_mode_help),proxyModeIndex == 0),
            ProxyMode(StringUtils.getString(R.string.global_mode),StringUtils.getString(R.string.global_mode_help),proxyModeIndex == 1),
        )
        proxyModeAdapter.setNewData(proxyMode)

    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolbar))

        proxyModeAdapter = ProxyModeAdapter().apply {
            // Tapping the row that is already active does nothing, so the screen stays open.
            setOnItemClickListener { adapter, view, position ->
                if (position != proxyModeIndex){
                    (adapter as ProxyModeAdapter).data.forEachIndexed { index, mode ->
                        (mode as ProxyMode).active = (index == position)
                    }
                    // The true flag asks SPUtils to commit the write right away, before finish()
                    // closes the screen.
                    SPUtils.getInstance().put("proxyMode",position,true)
                    proxyModeAdapter.notifyDataSetChanged()
                    // RESULT_OK tells the caller that the mode actually changed.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivHelp){
                    (getItem(position) as ProxyMode?)?.apply {
                        showSnackbarException("$name : $help",help)
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rvProxyMode).apply {
            layoutManager = LinearLayoutManager(mActivity)
        }
        findViewById<RecyclerView>(R.id.rvProxyMode).apply {
            adapter = proxyModeAdapter
        }
    }





}
