/*
 * Supplies a ViewPager2 with one fragment per tab: createFragment maps each position to a newly
 * created list fragment, tabTitles gives the titles in the same order, and getItemCount limits how
 * many positions the pager asks for.
 */
package community.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelreza.escort.ui.community.activity.list.ActivityListFragment
import com.pelreza.escort.ui.community.course.CourseListFragment
import com.pelreza.escort.ui.community.forum.ForumListFragment
import com.pelreza.escort.ui.community.recommend.RecommendListFragment

class CommunityPagerAdapter(frag: Fragment) : FragmentStateAdapter(frag) {

    private val list = arrayListOf("热门", "广场", "活动")

    /**
     * The preset tabs. The value can be retrieved where the fragment can access the pager adapter
     */
    val tabTitles: ArrayList<String>
        get() {
            return list
        }

    override fun getItemCount(): Int = 3

    /**
     * 开发者只负责在此方法内部传入创建后的对象即可，比如Fragment。
     * @return 一般情况下不要返回空对象
     */
    override fun createFragment(position: Int): Fragment {
        // Each call builds a new instance, and FragmentStateAdapter keeps and restores the
        // fragments it has created. Any position without a mapping throws, with the current item
        // count in the message.
        return when (position) {
            0 -> RecommendListFragment.newInstance()
            1 -> ForumListFragment.newInstance()
            2 -> ActivityListFragment.newInstance()
            3 -> CourseListFragment.newInstance()
            else -> throw IndexOutOfBoundsException(
                "fragment max count is $itemCount,but current pos is $position"
            )
        }
    }
}
