/*
 * Feeds a ViewPager one ImageView per URL, loaded asynchronously by Picasso. The view that
 * instantiateItem returns is also the page's key, which isViewFromObject compares by identity and
 * destroyItem removes from the container.
 */
package com.dravitec.supplyapply.stuff.image_stuff

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso

/** One page per image URL, loaded by Picasso. */
class ImagePageAdaptor(private val context: Context?, private val images: List<String?>) : PagerAdapter() {

    override fun getCount() = images.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A null context falls back to the container's own.
        val ctx = context ?: container.context
        val image = ImageView(ctx)
        Picasso.with(ctx).load(images[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
