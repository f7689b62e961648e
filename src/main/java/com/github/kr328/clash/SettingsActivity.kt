/*
 * Builds the top-level settings screen as three options, Behavior, Network and Interface, in a
 * common UI layout. Each option opens its own settings activity when tapped.
 */
package com.github.kr328.clash

import android.os.Bundle
import com.bananago.speed.R
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.design.view.CommonUiLayout

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById(R.id.toolbar))

        // Order in this block is display order, and each click lambda only starts the target
        // activity without passing extras.
        findViewById<CommonUiLayout>(R.id.commonUi).build {
            // 行为
            option(
                title = getString(R.string.behavior),
                icon = getDrawable(R.drawable.ic_settings_applications),
            ) {
                setPaddingHeight(true)
                click = {
                    startActivity(SettingsBehaviorActivity::class.intent)
                }
            }
            // 网络
            option(
                title = getString(R.string.network),
                icon = getDrawable(R.drawable.ic_network),
            ) {
                setPaddingHeight(true)
                // Launches SettingsNetworkActivity without the "isChanged" extra, so it opens in
                // its default mode.
                click = {
                    startActivity(SettingsNetworkActivity::class.intent)
                }
            }
            // 界面
            option(
                title = getString(R.string.interface_),
                icon = getDrawable(R.drawable.ic_interface),
            ) {
                setPaddingHeight(true)
                click = {
                    startActivity(SettingsInterfaceActivity::class.intent)
                }
            }
        }
    }
}
