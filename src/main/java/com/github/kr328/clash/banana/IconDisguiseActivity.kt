/*
 * Shows a three-column grid of alternative launcher icons and lets the user switch the app's entry
 * icon or restore the original one. On load, it reads the system's enabled state for the launcher
 * components to work out which icon is live, and falls back to a saved id only when the original
 * entry is disabled. Tapping a different icon opens a confirmation dialog, then calls
 * IconDisguiseManager.switchIcon. Only after a successful switch are currentSelectedId and the
 * adapter's highlight updated. initData writes to the adapter, so initView must have run before
 * it.
 */
package com.github.kr328.clash.banana

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.github.kr328.clash.SplashActivity
import com.github.kr328.clash.banana.databinding.ActivityIconDisguiseBinding
import com.github.kr328.clash.banana.databinding.ItemIconDisguiseBinding
import com.github.kr328.clash.banana.utils.IconDisguiseManager
import com.github.kr328.clash.banana.weight.BasicAlertDialog
import com.github.kr328.clash.design.adapter.IconGridAdapter

class IconDisguiseActivity : BaseBananaViewBindingActivity<ActivityIconDisguiseBinding>() {
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: IconGridAdapter

    /**
     * Each id is what gets passed to IconDisguiseManager.switchIcon and compared against
     * selectedId for the highlight.
     */
    val iconItems = listOf(
        IconItem("ai", R.drawable.ic_class_ai, R.string.icon_disguise_name_ai),
        IconItem("video", R.drawable.ic_class_video, R.string.icon_disguise_name_video),
        IconItem(
            "animation",
            R.drawable.ic_class_animation,
            R.string.icon_disguise_name_animation,
        ),
        IconItem("social", R.drawable.ic_class_social, R.string.icon_disguise_name_social),
        IconItem("game", R.drawable.ic_class_game, R.string.icon_disguise_name_game),
        IconItem("coin", R.drawable.ic_class_coin, R.string.icon_disguise_name_coin),
        IconItem("news", R.drawable.ic_class_news, R.string.icon_disguise_name_news),
        IconItem("crack", R.drawable.ic_class_crack, R.string.icon_disguise_name_crack),
        IconItem("shop", R.drawable.ic_class_shop, R.string.icon_disguise_name_shop),
    )

    /**
     * "default" stands for the original entry icon, and onIconSelected ignores a tap on whichever
     * id is stored here.
     */
    var currentSelectedId: String = "default"

    override fun getViewBinding() = ActivityIconDisguiseBinding.inflate(layoutInflater)

    override fun initView() {
        adapter = IconGridAdapter(
            iconItems,
            ::onIconSelected,
        )
        // With 3 columns, the nine items fill exactly three rows.
        mBinding.rvIcons.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvIcons.adapter = adapter

    }

    override fun initData() {
        // 动态检测当前哪个入口别名是启用状态（以系统状态为准，避免本地记录未更新）
        val aliases = IconDisguiseManager.aliases
        val pm = packageManager
        val defaultState = pm.getComponentEnabledSetting(
            ComponentName(packageName, SplashActivity::class.java.name)
        )
        // When SplashActivity is in the DEFAULT or ENABLED state, the original entry is live, so
        // the result is "default". Otherwise the first alias explicitly ENABLED wins. If there is
        // none, the saved id is used when it matches an alias, else "default". Example:
        // SplashActivity disabled, no alias enabled, saved "game" gives "game".
        currentSelectedId = if (defaultState != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
            defaultState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            aliases.firstOrNull { alias ->
                val state = pm.getComponentEnabledSetting(
                    ComponentName(packageName, alias.aliasClassName)
                )
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }?.id ?: SPUtils.getInstance("").getString("iconDisguiseSelectedId", "default").let { saved ->
                aliases.firstOrNull { it.id == saved }?.id ?: "default"
            }
        } else {
            "default"
        }
        // The adapter uses selectedId as the highlighted id. A full refresh clears the old
        // highlight and sets the new one.
        adapter.selectedId = currentSelectedId
        adapter.notifyDataSetChanged()
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Local state changes only inside the confirm callback, so dismissing the dialog leaves
        // the highlight untouched.
        mBinding.tvRestore.setOnClickListener {
            BasicAlertDialog(
                mActivity,
                StringUtils.getString(R.string.icon_disguise_confirm_title),
                StringUtils.getString(R.string.icon_disguise_confirm_restore_message),
                StringUtils.getString(R.string.icon_disguise_confirm_restore_button)
            ) {
                // No result from restore is checked here; the highlight is reset to "default"
                // regardless.
                IconDisguiseManager.restore(this)
                currentSelectedId = "default"
                adapter.selectedId = "default"
                adapter.notifyDataSetChanged()
            }.showPopupWindow()
        }
    }


    private fun onIconSelected(item: IconItem) {
        // Re-selecting the current icon shows no dialog.
        if (item.id == currentSelectedId) return

        BasicAlertDialog(
            mActivity,
            StringUtils.getString(R.string.icon_disguise_confirm_title),
            StringUtils.getString(
                R.string.icon_disguise_confirm_replace_message,
                StringUtils.getString(item.nameRes)
            ),
            StringUtils.getString(R.string.icon_disguise_confirm_replace_button)
        ) {
            val success = IconDisguiseManager.switchIcon(this, item.id)
            // On failure nothing changes, so the previous icon stays highlighted.
            if (success) {
                currentSelectedId = item.id
                adapter.selectedId = item.id
                adapter.notifyDataSetChanged()
            }
        }.showPopupWindow()
    }

    /**
     * Pairs an id with the drawable and string resources shown in the grid cell.
     */
    data class IconItem(val id: String, val iconRes: Int, val nameRes: Int)

    class IconDisguiseAdapter {
        /**
         * Wraps the item binding, using its root as the item view.
         */
        class IconDisguiseViewHolder(val binding: ItemIconDisguiseBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
