/*
 * Hosts NetworkFragment and shows a warning that some options are unavailable while a service is
 * running. The "isChanged" extra picks both the variant and the check: VPN state when it is set,
 * Clash state otherwise.
 */
package com.github.kr328.clash

import android.os.Bundle
import androidx.fragment.app.commit
import com.bananago.speed.R
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.settings.NetworkFragment
import com.google.android.material.snackbar.Snackbar

class SettingsNetworkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the intent carries no such extra.
        val isChanged = intent.getBooleanExtra("isChanged",false)

        setContentView(R.layout.activity_fragment)
        setSupportActionBar(findViewById(R.id.toolbar))

        if (isChanged) supportActionBar?.setTitle(getString(R.string.settings))

        supportFragmentManager.commit {
            replace(R.id.fragment, NetworkFragment(isChanged))
        }
        // The snackbar stays until the user dismisses it, since it is shown indefinitely.
        if (isChanged) {
            if (Broadcasts.vpnRunning) Snackbar.make(rootView,R.string.options1_unavailable,Snackbar.LENGTH_INDEFINITE).show()
        } else {
            if (Broadcasts.clashRunning) Snackbar.make(rootView,R.string.options_unavailable,Snackbar.LENGTH_INDEFINITE).show()
        }
    }

    /**
     * Recreating the activity re-checks the running state, so the warning appears or goes away.
     */
    override suspend fun onClashStopped(reason: String?) {
        recreate()
    }

    override suspend fun onClashStarted() {
        recreate()
    }
}
