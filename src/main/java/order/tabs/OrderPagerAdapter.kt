/*
 * Supplies ViewPager2 with two fixed pages, the mall order list at position 0 and the service
 * order list at 1, each created fresh on request.
 */
package order.tabs

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelreza.escort.ui.mine.order.mall.MallOrderListFragment
import com.pelreza.escort.ui.mine.order.service.ServiceOrderListFragment

class OrderPagerAdapter(val act: AppCompatActivity) : FragmentStateAdapter(act) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MallOrderListFragment.newInstance()
            1 -> ServiceOrderListFragment.newInstance()
            else -> throw IndexOutOfBoundsException(
                "max count is $itemCount,but current pos is $position"
            )
        }
    }

    override fun getItemCount(): Int {
        // Must match the branches of createFragment; any larger count reaches the throwing else
        // branch.
        return 2
    }
}
