/*
 * Shows the about screen with its title, the app name and the installed version name. The back
 * arrow closes it, and the terms link opens BrowserActivity on the /tos page.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import com.bananago.speed.R
import com.github.kr328.clash.banana.databinding.ActivityAboutUsBinding
import com.github.kr328.clash.banana.utils.getLinkUrl

class AboutUsActivity :BaseBananaViewBindingActivity<ActivityAboutUsBinding>(){
    override fun getViewBinding() = ActivityAboutUsBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.tvTitle.setText(getString(R.string.about_us_title))
        mBinding.tvAppName.setText(getString(R.string.app_name))
        mBinding.tvVersion.setText(getString(R.string.about_version_format, com.blankj.utilcode.util.AppUtils.getAppVersionName()))
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvServiceTerms.setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            // The page address goes under the "url" key, so the receiving screen must read that
            // same key.
            intent.putExtra("url", getLinkUrl("/tos"))
            startActivity(intent)
        }
    }
}
