/*
 * Lets the user view and replace one stored server address, kept under the key server1 in
 * preferences read and written through SPUtils. Saving stores the entry and closes the screen.
 */
package com.github.kr328.clash.banana

import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.databinding.ActivityEditServerBinding

class EditServerActivity :BaseBananaViewBindingActivity<ActivityEditServerBinding>(){
    override fun getViewBinding() = ActivityEditServerBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun initData() {
        var server1 = SPUtils.getInstance("").getString("server1")
        mBinding.et1.setText(server1)
    }

    override fun initListener() {
        mBinding.btnSave.setOnClickListener {
            var et1 = mBinding.et1.text.toString()
            // An empty entry is rejected and nothing is saved. The text is not trimmed, so an
            // entry of only spaces passes and is stored.
            if (et1.isEmpty()){
                ToastUtil.show(this,"Address1")
                return@setOnClickListener
            }

            SPUtils.getInstance("").put("server1",et1)
            ToastUtil.show(this,"successful")
            finish()
        }
    }
}
