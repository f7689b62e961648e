/*
 * Shows a two-pane picker: a vertical tab strip of categories and, beside it, a list of the
 * entries of the selected category, all built from one JSON string passed in the fragment
 * arguments. initView reads the arguments and attaches the list adapter. initData then parses the
 * JSON, pairs each category with its entry list by position, feeds the tabs from those pairs and
 * selects the requested category. initData reads the lateinit webNaviStr that initView assigns, so
 * initView has to run first. Tapping an entry that has a non-empty url opens it in
 * WebNaviDetailActivity.
 */
package com.github.kr328.clash.banana

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView

import com.bananago.speed.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.banana.model.WebNaviBean
import com.github.kr328.clash.banana.model.WebNaviClass
import com.github.kr328.clash.banana.model.WebNaviClassApp
import com.github.kr328.clash.databinding.FragmentWebNaviCategoryBinding

import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.TabView

class WebNaviCategoryFragment : BaseViewBindingFragment<FragmentWebNaviCategoryBinding>() {
    companion object{
    }

    /**
     * One pair per tab, in tab order: the category for the title and its entries for the list.
     */
    lateinit var datas: ArrayList<Pair<WebNaviClass, List<WebNaviClassApp>>>
    lateinit var webNaviStr: String
    lateinit var defaultCategoryName: String
    /**
     * Built lazily, on first use in initView; the click handler casts each row back to
     * WebNaviClassApp and skips entries whose url is empty.
     */
    val classAppAdapter: WebNaviClassAppAdapter by lazy {
        WebNaviClassAppAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val classApp = adapter.data[position] as WebNaviClassApp
                val url = classApp.url
                if(url.isNotEmpty()){
                    WebNaviDetailActivity.start(url)
                }
            }
        }
    }

    override fun newViewBinding(inflater: LayoutInflater): FragmentWebNaviCategoryBinding {
        return FragmentWebNaviCategoryBinding.inflate(inflater)
    }

    override fun initView() {
        webNaviStr = arguments?.getString("webNaviStr") ?: ""
        defaultCategoryName = (arguments?.getString("categoryName") ?: "")
        mBinding.rv.adapter = classAppAdapter
    }

    override fun initData() {
        // If Gson yields null, for example for an empty string, the method returns here; datas
        // stays uninitialized and no tab adapter is set.
        val webNaviBean = GsonUtils.getGson().fromJson<WebNaviBean>(webNaviStr,WebNaviBean::class.java) ?: return
        // zip pairs by index and stops at the shorter list, so 5 categories with 4 entry lists
        // give 4 tabs and the fifth category gets no tab.
        datas = webNaviBean.class_list.zip(webNaviBean.class_app_list) as ArrayList<Pair<WebNaviClass, List<WebNaviClassApp>>>
        mBinding.tabLayout.tabAdapter = object : TabAdapter {
            override fun getBadge(position: Int): ITabView.TabBadge? {
                return null
            }

            override fun getIcon(position: Int): ITabView.TabIcon? {
                return null
            }

            // Takes the title from the category name at the same index used for the tab.
            override fun getTitle(position: Int): ITabView.TabTitle {
                return ITabView.TabTitle.Builder()
                    .setContent(datas[position].first.name)
                    .setTextSize(14)
                    .setTextColor(
                        Color.BLACK,
                        Color.BLACK
                    )
                    .build()
            }

            override fun getBackground(position: Int): Int {
                return -1
            }

            override fun getCount(): Int {
                return datas.size
            }
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener{
            // Swaps the list contents for the entries paired with the tapped tab.
            override fun onTabSelected(tabView: TabView?, position: Int) {
                classAppAdapter.setNewData(
                    datas[position].second
                )
            }

            override fun onTabReselected(tabView: TabView?, position: Int) {
            }

        })
        // -1 marks "not found"; the check inside the loop keeps the first match, so names [A, B,
        // A] with A requested give index 0.
        var defaultIndex = -1
        datas.forEachIndexed { index, pair ->
            if(defaultIndex == -1 && pair.first.name == defaultCategoryName){
                defaultIndex = index
            }
        }

        // No match, including an empty requested name, falls back to the first tab; with no
        // categories at all, nothing is selected.
        if(defaultIndex == -1){
            defaultIndex = 0
        }
        if(datas.isEmpty()){
            return
        }
        // Selecting the tab also calls the listener, which fills the list; it is filled directly
        // afterwards as well.
        mBinding.tabLayout.setTabSelected(defaultIndex)
        classAppAdapter.setNewData(
            datas[defaultIndex].second
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class WebNaviClassAppAdapter() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_hot_app) {

        /**
         * Rows arrive as Any and are cast to WebNaviClassApp; each row shows a name, a content
         * line and a logo with 10 dp rounded corners.
         */
        override fun convert(helper: BaseViewHolder, item: Any?) {
            val item = item as WebNaviClassApp
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_content, item.content)
            val options = RoundedCorners(ConvertUtils.dp2px(10f))
            // Any url containing ".webp", such as "x.webp?v=1", also registers the corner
            // transform for WebpDrawable, so animated WebP images get rounded too.
            if (item.img_url.contains(".webp")) {
                Glide.with(helper.itemView).load(item.img_url).transform(options)
                    .transform(WebpDrawable::class.java, WebpDrawableTransformation(options))
                    .into(helper.getView<ImageView>(R.id.iv_logo))
            } else {
                Glide.with(helper.itemView).load(item.img_url).transform(options)
                    .into(helper.getView<ImageView>(R.id.iv_logo))
            }
        }

    }
}
