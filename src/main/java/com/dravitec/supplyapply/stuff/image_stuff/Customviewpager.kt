package com.dravitec.supplyapply.stuff.image_stuff

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that reports a tap on a page, with the page's position, to its item-click listener;
 * swipes still page.
 */
class Customviewpager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var onItemClick: ((Int) -> Unit)? = null
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = performClick()
    })

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        tapDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun performClick(): Boolean {
        super.performClick()
        onItemClick?.invoke(currentItem)
        return true
    }
}
