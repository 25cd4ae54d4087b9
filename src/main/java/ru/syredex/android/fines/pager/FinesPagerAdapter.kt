package ru.syredex.android.fines.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.O_2
import ru.syredex.android.fines.list.FinesListFragment

class FinesPagerAdapter(fm: FragmentManager) : O_2(fm) {

    /**
     * Holds only the fragments that currently exist, keyed by position. getFragmentAt returns null
     * for any other position.
     */
    private var fragments: SparseArray<FinesListFragment>? = SparseArray()
    private var tabItems: List<FineTabItem> = emptyList()

    fun setTabItems(tabItems: List<FineTabItem>) {
        this.tabItems = tabItems
        j()
    }

    /**
     * The position must be within tabItems, otherwise the list access throws.
     */
    override fun t(position: Int): FinesListFragment {
        return FinesListFragment.factory.newInstance(
            item = tabItems[position],
            size = tabItems.size
        )
    }

    /**
     * The first tab with a matching id wins. When none matches, the ALL type's value is returned
     * as the index.
     */
    fun indexOfTabId(tabId: Long): Int {
        tabItems.forEachIndexed { index, tabItem ->
            if (tabId == tabItem.id) {
                return index
            }
        }
        return FineTabItem.Type.ALL.value
    }

    override fun d(): Int {
        return tabItems.size
    }

    override fun f(position: Int): String? {
        return tabItems[position].pageName
    }

    fun getTabId(position: Int): Long {
        return tabItems[position].id
    }

    fun getFragmentAt(position: Int) = fragments?.get(position)

    override fun h(container: ViewGroup, position: Int): Any {
        // The cast throws if the created page is not a FinesListFragment.
        val fragment: FinesListFragment = super.h(container, position) as FinesListFragment
        fragments?.put(position, fragment)
        return fragment
    }

    override fun a(container: ViewGroup, position: Int, fragmentObject: Any) {
        fragments?.remove(position)
        super.a(container, position, fragmentObject)
    }

    override fun e(fragmentObject: Any): Int {
        // POSITION_NONE: pages are always recreated when the data changes
        return -2
    }
}
