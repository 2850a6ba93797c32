/*
 * Supplies a ViewPager2 with exactly two pages. Position 1 gets a new ManageImageFragment, and
 * every other position, in practice 0, gets a ManageVideoFragment, so the video page comes first.
 */
package app.filemanager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelreza.escort.ui.filemanager.fragment.ManageImageFragment
import com.pelreza.escort.ui.filemanager.fragment.ManageVideoFragment

class ManageFragmentAdapter(act: FragmentActivity) : FragmentStateAdapter(act) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 1) {
            ManageImageFragment.newInstance()
        } else {
            ManageVideoFragment.newInstance()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
