/*
 * Feeds a ViewPager with one FinesListFragment per FineTabItem and tracks which fragments are
 * currently alive by position, so callers can reach a live page. setTabItems replaces the list and
 * triggers a rebuild. Because getItemPosition reports POSITION_NONE for every page, every page is
 * rebuilt from the new list.
 */
package ru.syredex.android.fines.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.syredex.android.fines.list.FinesListFragment

class FinesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * instantiateItem fills this and destroyItem empties it, so it holds only the pages the pager
     * keeps alive. getFragmentAt returns null for any other position.
     */
    private var fragments: SparseArray<FinesListFragment>? = SparseArray()
    private var tabItems: List<FineTabItem> = emptyList()

    fun setTabItems(tabItems: List<FineTabItem>) {
        this.tabItems = tabItems
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): FinesListFragment {
        return FinesListFragment.newInstance(
            fineTabItem = tabItems[position],
            tabsSize = tabItems.size
        )
    }

    fun indexOfTabId(tabId: Long): Int {
        tabItems.forEachIndexed { index, tabItem ->
            if (tabId == tabItem.id) {
                return index
            }
        }
        // An id not found in the list falls back to the ALL type's value, used as an index. So a
        // missing id selects that position rather than returning -1.
        return FineTabItem.Type.ALL.value
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): String? {
        return tabItems[position].pageName
    }

    fun getTabId(position: Int): Long {
        return tabItems[position].id
    }

    fun getFragmentAt(position: Int) = fragments?.get(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment: FinesListFragment = super.instantiateItem(container, position) as FinesListFragment
        fragments?.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, fragmentObject: Any) {
        fragments?.remove(position)
        super.destroyItem(container, position, fragmentObject)
    }

    override fun getItemPosition(fragmentObject: Any): Int {
        // POSITION_NONE: pages are always recreated when the data changes
        return -2
    }
}
