/*
 * Feeds the home screen's ViewPager2 five fixed pages and builds a new fragment for a position
 * whenever the adapter asks for one.
 */
package home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelreza.escort.ui.community.home.CommunityHomeFragment
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mall.home.MallHomeFragment
import com.pelreza.escort.ui.mine.home.MineHomeFragment
import com.pelreza.escort.ui.record.RecordHomeFragment
import com.pelreza.escort.ui.reward.RewardHomeFragment

class HomePagerAdapter(activity: HomeActivity) : FragmentStateAdapter(activity) {
	override fun getItemCount(): Int {
		return 5
	}

	/**
	 * Positions map one-to-one to pages in order record, community, mall, reward and mine; any
	 * other index throws, so this table must change together with the count of 5.
	 */
	override fun createFragment(position: Int): Fragment {
		return when (position) {
			0 -> RecordHomeFragment()
			1 -> CommunityHomeFragment()
			2 -> MallHomeFragment()
			3 -> RewardHomeFragment()
			4 -> MineHomeFragment()
			else -> throw IndexOutOfBoundsException("max position 4 current is $position")
		}
	}
}
