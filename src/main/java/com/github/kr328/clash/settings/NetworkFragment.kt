package com.github.kr328.clash.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bananago.speed.R

/**
 * This version reads no network setting: the screen only says so. [isChanged] is the screen's
 * flag (opened as Settings); the no-argument form is the one the system recreates.
 */
class NetworkFragment(val isChanged: Boolean = false) : Fragment() {
    /**
     * Shows the same tip whatever isChanged holds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tipsView(requireContext(), getString(R.string.network_options_none))
}
