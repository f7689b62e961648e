/*
 * Base fragment that builds its view from newViewBinding in onCreateView and stores it in
 * mBinding. Once the view exists, it calls initView and then initData.
 */
package com.github.kr328.clash.banana

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {
    lateinit var mBinding: VB

    /**
     * Final, so every subclass supplies its view only through newViewBinding; the container is not
     * passed on to it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = newViewBinding(inflater)
        return mBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView always runs before initData, and only after the binding has been assigned.
        initView()
        initData()
    }

    open fun initView() {

    }

    open fun initData() {

    }

    abstract fun newViewBinding(inflater: LayoutInflater): VB

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
