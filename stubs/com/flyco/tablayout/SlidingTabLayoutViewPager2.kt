// Stand-in for the ViewPager2 binding of FlycoTabLayout's SlidingTabLayout: the served
// io.github.h07000223:flycoTabLayout 3.0.0 binds only a ViewPager, and a class of the same name here
// would clash with the served one, so the binding is this extension. It binds the served layout to a
// ViewPager that is never shown, with one page per title, and keeps that pager and the ViewPager2 on the
// same page both ways: a tab click turns the ViewPager2, turning the ViewPager2 moves the tab and its
// indicator.
package com.flyco.tablayout

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The ViewPager2 each layout is bound to and the callback that binds it, to unbind on a new binding. */
private val boundPagers =
    WeakHashMap<SlidingTabLayout, Pair<WeakReference<ViewPager2>, WeakReference<ViewPager2.OnPageChangeCallback>>>()

fun SlidingTabLayout.setViewPager(viewPager2: ViewPager2, titles: ArrayList<String>) {
    boundPagers.remove(this)?.let { (pager, callback) ->
        callback.get()?.let { pager.get()?.unregisterOnPageChangeCallback(it) }
    }

    val tabPager = ViewPager(context)
    tabPager.adapter = object : PagerAdapter() {
        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any = position

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = false
    }
    setViewPager(tabPager, titles.toTypedArray())
    tabPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (viewPager2.currentItem != position) {
                viewPager2.currentItem = position
            }
        }
    })

    val tabLayout = this
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The indicator follows the pages between the current page and the one before it; a report
            // for another page is left from a jump that has already moved the tab.
            val current = viewPager2.currentItem
            if (position == current || (position == current - 1 && positionOffset > 0f)) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }

        override fun onPageSelected(position: Int) {
            if (tabLayout.currentTab != position || tabPager.currentItem != position) {
                tabLayout.currentTab = position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            tabLayout.onPageScrollStateChanged(state)
        }
    }
    viewPager2.registerOnPageChangeCallback(callback)
    boundPagers[this] = WeakReference(viewPager2) to WeakReference(callback)
    if (viewPager2.currentItem in titles.indices) {
        currentTab = viewPager2.currentItem
    }
}
