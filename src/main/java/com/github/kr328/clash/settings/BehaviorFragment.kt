package com.github.kr328.clash.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bananago.speed.R

/** This version reads no behaviour setting: the screen only says so. */
class BehaviorFragment : Fragment() {
    /**
     * Built in code with no layout: the whole screen is a single tip.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tipsView(requireContext(), getString(R.string.behavior_options_none))
}
