/*
 * Shows a hint screen for users who are not logged in, with a title in a bundled font. Its buttons
 * go back, or open login, registration or email binding. An "init_email" value received in the
 * launching intent is passed on unchanged to BindEmailActivity.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.graphics.Typeface

import com.blankj.utilcode.util.BarUtils
import com.github.kr328.clash.databinding.ActivityNoLoginHintBinding

class NoLoginHintActivity : BaseBananaViewBindingActivity<ActivityNoLoginHintBinding>() {

    private var initEmail: String = ""

    override fun getViewBinding(): ActivityNoLoginHintBinding {
        return ActivityNoLoginHintBinding.inflate(layoutInflater)
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        // The font is loaded from the assets folder each time initView runs.
        mBinding.tvTitle.typeface = Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")
        // A missing extra becomes an empty string, so initEmail is never null when it is
        // forwarded.
        initEmail = intent.getStringExtra("init_email") ?: ""
    }

    override fun initListener() {
        //返回
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        //立即登录
        mBinding.tvLogin.setOnClickListener {
            startActivity(Intent(mActivity, LoginActivity::class.java))
        }
        //立即注册
        mBinding.tvRegister.setOnClickListener {
            startActivity(Intent(mActivity, RegisterActivity::class.java))
        }
        //立即绑定
        mBinding.tvBind.setOnClickListener {
            val intent = Intent(mActivity, BindEmailActivity::class.java)
            // The stored email is passed on under the same "init_email" key that this screen
            // reads.
            intent.putExtra("init_email", initEmail)
            startActivity(intent)
        }

    }
}
