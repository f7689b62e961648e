/*
 * Shows a list of entries, each with a name, a description and a rounded logo, and opens an
 * entry's link when it is tapped. initData reads the "webNaviStr" argument, turns it into a
 * WebNaviBean with Gson and gives its hack_list to the nested adapter. The adapter fills each row
 * in convert and loads the logo with Glide.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView

import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.kr328.clash.banana.model.WebNaviBean
import com.github.kr328.clash.banana.model.WebNaviHack
import com.github.kr328.clash.databinding.FragmentWebNaviHotAppBinding

/**
 * 黑科技应用
 */
class WebNaviHackAppFragment : BaseViewBindingFragment<FragmentWebNaviHotAppBinding>() {

    companion object {
    }

    override fun newViewBinding(inflater: LayoutInflater): FragmentWebNaviHotAppBinding {
        return FragmentWebNaviHotAppBinding.inflate(inflater)
    }

    override fun initData() {
        val webNaviStr = arguments?.getString("webNaviStr") ?: ""
        // If the argument is missing or Gson gives back null, the method returns early and the
        // list gets no adapter.
        val bean = GsonUtils.getGson().fromJson<WebNaviBean>(webNaviStr, WebNaviBean::class.java) ?: return
        val rv = mBinding.rv
        val adapter = WebNaviHackAppAdapter(bean.hack_list)
        // An entry with an empty url does nothing when tapped. Any other url goes out as an
        // ACTION_VIEW intent.
        adapter.setOnItemClickListener { adapter, view, position ->
            val hack = adapter.data[position] as WebNaviHack
            if (hack.url.isNotEmpty()) {
                val uri = Uri.parse(hack.url)
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        rv.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class WebNaviHackAppAdapter(data: List<WebNaviHack>) :
        BaseQuickAdapter<WebNaviHack, BaseViewHolder>(R.layout.item_hack_app, data) {

        override fun convert(holder: BaseViewHolder, item: WebNaviHack) {
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_content, item.content)

            // The radius is 10dp converted to pixels, so it is 30px on a screen with density 3.
            val radius = ConvertUtils.dp2px(10f)
            val cornersTransform = RoundedCorners(radius)
            // A url containing ".webp" also gets WebpDrawableTransformation. Without it, the
            // corner rounding would reach only bitmap results and not WebpDrawable ones.
            if (item.img_url.contains(".webp")) {
                Glide.with(holder.itemView)
                    .load(item.img_url)
                    .transform(cornersTransform)
                    .transform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(cornersTransform)
                    )
                    .into(holder.getView<ImageView>(R.id.iv_logo))
            } else {
                Glide.with(holder.itemView)
                    .load(item.img_url)
                    .transform(cornersTransform)
                    .into(holder.getView<ImageView>(R.id.iv_logo))
            }
        }
    }
}
