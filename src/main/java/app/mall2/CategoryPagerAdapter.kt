package app.mall2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaCategoryResp
import com.pelreza.escort.ui.mall.list.GoodsListFragment

class CategoryPagerAdapter(
    fragment: Fragment,
    private val categories: List<BrivoTiaCategoryResp>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * One goods list per category, in the order the server lists them.
     */
    override fun createFragment(position: Int): Fragment {
        return GoodsListFragment.newInstance(categories[position].id)
    }
}
