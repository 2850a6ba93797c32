/*
 * Keeps the selected order tab as observable state, starting at the mall tab and accepting only
 * the two tab constants.
 */
package order.tabs

import androidx.lifecycle.MutableLiveData
import app.ui.StatusViewModel

class TabViewModel : StatusViewModel() {
    companion object{
        const val TAB_MALL_ORDER = 0
        const val TAB_SERVICE_ORDER = 1
        const val DEFAULT_INDEX = TAB_MALL_ORDER
    }

    private val selectedTab = MutableLiveData(DEFAULT_INDEX)

    fun getSelectedTab(): MutableLiveData<Int> {
        return selectedTab
    }
    fun selectTab(tab: Int) {
        when (tab) {
            TAB_MALL_ORDER, TAB_SERVICE_ORDER -> {
                // Assigning value must happen on the main thread, since LiveData's setValue checks
                // for it.
                selectedTab.value = tab
            }
            else -> {
                throw IllegalArgumentException("invalid tab id $tab")
            }
        }
    }
}
