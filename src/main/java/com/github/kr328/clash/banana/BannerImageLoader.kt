/*
 * Gives the banner widget rounded, center-cropped image views and fills each one with a
 * BannerBean's picture through Glide. It also attaches a click listener for that bean.
 * createImageView builds the view, and displayImage then binds one bean to it.
 */
package com.github.kr328.clash.banana

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.kr328.clash.banana.model.BannerBean
import com.howshea.roundcornerimageview.RoundCornerImageView
import com.youth.banner.loader.ImageLoader

//创建Banner图片加载器
class BannerImageLoader(private val activity: AccelerateActivity) : ImageLoader() {

    override fun createImageView(context: Context): ImageView {
        return RoundCornerImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The corner radius is 10 dp, converted to pixels for the current screen density.
            setRadius(ConvertUtils.dp2px(10f).toFloat())
        }
    }

    override fun displayImage(context: Context, o: Any, view: ImageView) {

        // Assumes the banner always passes a BannerBean; anything else throws on cast.
        val bean = (o as BannerBean)

        //点击监听
        view.setOnClickListener(BannerClickListener(bean, activity))
        //显示图片
        val requestManager = Glide.with(activity)
        val load: RequestBuilder<Drawable>
        // A non-empty image wins; otherwise the bean's imageResId is loaded instead.
        if (!bean.image.isNullOrEmpty()) {
            load = requestManager.load(bean.image)
        } else {
            load = requestManager.load(bean.imageResId)
        }
        load.into(view)
    }

}
