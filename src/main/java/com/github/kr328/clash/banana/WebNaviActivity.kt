package com.github.kr328.clash.banana

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.banana.databinding.ActivityWebNaviBinding
import com.github.kr328.clash.banana.model.WebNaviBean
import com.github.kr328.clash.banana.model.WebNaviClass
import com.github.kr328.clash.banana.model.WebNaviHot
import com.youth.banner.loader.ImageLoader

/**
 * Web navigation home, from the asset web_navi.json: a banner of the hot sites, the categories and
 * the hot sites. A category opens WebNaviMoreActivity on that category, a hot site opens in
 * WebNaviDetailActivity, and the two "更多" rows open WebNaviMoreActivity on its ranking tab (0)
 * or its categories tab (1).
 */
class WebNaviActivity : BaseBananaViewBindingActivity<ActivityWebNaviBinding>() {
    private val webNaviBean by lazy {
        val json = assets.open("web_navi.json").readBytes().toString(Charsets.UTF_8)
        GsonUtils.fromJson(json, WebNaviBean::class.java)
    }

    override fun getViewBinding() = ActivityWebNaviBinding.inflate(layoutInflater)

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        mBinding.banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                Glide.with(imageView).load(path).into(imageView)
            }
        }).setImages(webNaviBean.hot_list.map { it.img_url }).setDelayTime(3000).start()

        mBinding.rvClass.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvClass.adapter = ClassAdapter(webNaviBean.class_list).apply {
            setOnItemClickListener { _, _, position -> openMore(1, webNaviBean.class_list[position].name) }
        }
        mBinding.rvHotApp.layoutManager = LinearLayoutManager(this)
        mBinding.rvHotApp.adapter = HotAdapter(webNaviBean.hot_list).apply {
            setOnItemClickListener { _, _, position ->
                val url = webNaviBean.hot_list[position].url
                if (url.isNotEmpty()) {
                    WebNaviDetailActivity.start(url)
                }
            }
        }
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.llMoreHotApp.setOnClickListener { openMore(0, "") }
        mBinding.llMoreClass.setOnClickListener { openMore(1, "") }
    }

    private fun openMore(tabIndex: Int, categoryName: String) {
        val bundle = Bundle().apply {
            putInt("tabIndex", tabIndex)
            putString("categoryName", categoryName)
        }
        ActivityUtils.startActivity(bundle, WebNaviMoreActivity::class.java)
    }

    class ClassAdapter(data: List<WebNaviClass>) :
        BaseQuickAdapter<WebNaviClass, BaseViewHolder>(R.layout.item_web_navi_class, data) {
        override fun convert(helper: BaseViewHolder, item: WebNaviClass) {
            helper.setText(R.id.tv_name, item.name)
        }
    }

    class HotAdapter(data: List<WebNaviHot>) :
        BaseQuickAdapter<WebNaviHot, BaseViewHolder>(R.layout.item_hot_app, data) {
        override fun convert(helper: BaseViewHolder, item: WebNaviHot) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_content, item.content)
            Glide.with(helper.itemView).load(item.img_url).transform(RoundedCorners(ConvertUtils.dp2px(10f)))
                .into(helper.getView<ImageView>(R.id.iv_logo))
        }
    }
}
