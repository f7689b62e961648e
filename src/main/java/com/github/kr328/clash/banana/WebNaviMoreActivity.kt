/*
 * Shows a two-tab screen of web navigation pages with a search box and a back button. initView
 * reads the tab index and category name from the launching intent. It then builds the tab strip
 * and the pager, and the pager's adapter creates both fragments at once. Both fragments get the
 * same JSON text, read from a bundled asset. A non-empty search keyword opens
 * WebNaviDetailActivity with a web search URL.
 */
package com.github.kr328.clash.banana

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.github.kr328.clash.databinding.ActivityWebNaviMoreBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class WebNaviMoreActivity : BaseBananaViewBindingActivity<ActivityWebNaviMoreBinding>() {

    /**
     * Comes from the "tabIndex" extra, 0 if absent, and picks the page shown first.
     */
    private var defaultTabIndex = 0

    private val mTitleDataList = listOf("热度排行", "应用类别")
    /**
     * The asset is read on first use, when MyPagerAdapter is built. The text is decoded as UTF-8
     * and cached, so both fragments share one copy.
     */
    private val webNaviStr by lazy {
        this.assets.open("web_navi.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    /**
     * Stays empty when the "categoryName" extra is absent, and is then handed to the category
     * fragment as is.
     */
    private var defaultCategoryName = ""

    override fun getViewBinding(): ActivityWebNaviMoreBinding {
        return ActivityWebNaviMoreBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivSearch.setOnClickListener {
            // The view is disabled while search() runs, and re-enabled after it returns.
            if (it.isEnabled) {
                it.isEnabled = false
                search()
                it.isEnabled = true
            }
        }
        // The text button and the icon share the same search behaviour.
        mBinding.tvSearch.setOnClickListener {
            if (it.isEnabled) {
                it.isEnabled = false
                search()
                it.isEnabled = true
            }
        }
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        mBinding.apply {
            tvTitle.typeface =
                Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")
        }

        //初始化ViewPager
        defaultTabIndex = intent.getIntExtra("tabIndex", 0)
        // This must be set before the adapter is built at the end of initView. The fragment
        // arguments copy the value at that moment.
        defaultCategoryName = intent.getStringExtra("categoryName") ?: ""

        // magicIndicator
        val magicIndicator = mBinding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the navigator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitleDataList.size
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                // Normal and selected colours are the same, so only the line indicator marks the
                // current tab.
                colorTransitionPagerTitleView.selectedColor = Color.BLACK
                colorTransitionPagerTitleView.text = mTitleDataList[i]
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD)
                // A tap on a title selects the matching pager page, and the bound indicator then
                // follows it.
                colorTransitionPagerTitleView.setOnClickListener {
                    mBinding.vp.currentItem = i
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ColorUtils.getColor(R.color.themeColorLight))
                // The 4 dp height is converted to pixels for this screen's density.
                indicator.lineHeight = ConvertUtils.dp2px(4f).toFloat()
                // Wrap-content mode makes the line as wide as the title text rather than the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }

        magicIndicator.navigator = commonNavigator
        // Pager scroll and selection events are forwarded to the indicator so it tracks swipes.
        ViewPagerHelper.bind(magicIndicator, mBinding.vp)
        mBinding.vp.adapter = MyPagerAdapter(supportFragmentManager)
        mBinding.vp.currentItem = defaultTabIndex
    }

    /**
     * 搜索
     */
    fun search() {
        val keyword = mBinding.etSearch.text.toString()
        // An empty keyword does nothing.
        if (keyword.isNotEmpty()) {
            // Uri.encode percent-encodes the keyword, so "a b" becomes "a%20b" in the query.
            val url = "https://www.google.com/search?q=" + Uri.encode(keyword)
            val bundle = Bundle().apply { putString("url", url) }
            // The detail activity receives the URL under the "url" key.
            ActivityUtils.startActivity(bundle, WebNaviDetailActivity::class.java)
        }
    }

    /**
     * This is an inner class so it can read the activity's JSON text and category name when it
     * builds its fragments.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        // Page 0 is the hot ranking, page 1 the categories opened at defaultCategoryName.
        private var fList = arrayListOf<BaseViewBindingFragment<*>>(
            WebNaviHackAppFragment().apply {
                arguments = Bundle().apply { putString("webNaviStr", webNaviStr) }
            },
            WebNaviCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("webNaviStr", this@WebNaviMoreActivity.webNaviStr)
                    putString("categoryName", this@WebNaviMoreActivity.defaultCategoryName)
                }
            }
        )

        /**
         * The count comes from the title list. That list must stay the same length as fList, or
         * getItem would index past its end.
         */
        override fun getCount(): Int = mTitleDataList.size
        override fun getItem(position: Int): BaseViewBindingFragment<*> = fList[position]
    }


}
