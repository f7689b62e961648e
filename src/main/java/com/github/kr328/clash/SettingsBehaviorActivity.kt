/*
 * Hosts BehaviorFragment inside the shared fragment layout, under the toolbar.
 */
package com.github.kr328.clash

import android.os.Bundle
import androidx.fragment.app.commit
import com.bananago.speed.R
import com.github.kr328.clash.settings.BehaviorFragment

class SettingsBehaviorActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment)

        setSupportActionBar(findViewById(R.id.toolbar))

        // replace swaps in a new BehaviorFragment each time onCreate runs.
        supportFragmentManager.commit {
            replace(R.id.fragment, BehaviorFragment())
        }
    }

}
