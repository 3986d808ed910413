/*
 * Gives ViewPager pages a zoom-out effect by their offset. Pages more than one width away are
 * hidden; nearer ones shrink, slide inward by half the width they lose, and fade.
 */
package com.dravitec.supplyapply.stuff.image_stuff

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/** Shrinks and fades the pages beside the current one as they slide. */
class ZoomOutPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = 0f
            return
        }
        val scale = max(MIN_SCALE, 1 - abs(position))
        val margin = page.width * (1 - scale) / 2
        page.translationX = if (position < 0) margin else -margin
        page.scaleX = scale
        page.scaleY = scale
        // For example, position 0.1 gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67.
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
