/*
 * Supplies a ViewPager2 with one TaxesListFragment page per tax document. getItemId and
 * containsItem both key pages by the hash of the document number, so pages can be matched after
 * the list is swapped by setDocuments. Created pages are held weakly by position, so callers can
 * reach a live page without keeping it in memory.
 */
package taxes2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.payment.mvp.TaxesListFragment
import java.lang.ref.WeakReference
import ru.syredex.android.common.entities.TaxDocument

class TaxDocumentsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var documents: List<TaxDocument> = listOf()
    private val fragmentRefs = mutableMapOf<Int, WeakReference<TaxesListFragment>>()

    override fun getItemCount(): Int {
        return documents.size
    }

    /**
     * Documents with equal numbers get equal ids, so the pager treats them as the same page.
     */
    override fun getItemId(position: Int): Long {
        return documents[position].number.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return getDocuments().map { it.number.hashCode().toLong() }.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        // The flag is true only when the list holds exactly one document.
        return TaxesListFragment.newInstance(documents[position], documents.size == 1)
            .also { fragment ->
                fragmentRefs[position] = WeakReference(fragment)
            }
    }

    fun getDocuments() = documents

    fun getDocumentTitle(position: Int): String {
        val document = documents[position]
        // Falls back to the number when the series is null.
        return document.series ?: document.number
    }

    fun setDocuments(documents: List<TaxDocument>) {
        this.documents = documents
        notifyDataSetChanged()
    }

    fun getCachedFragment(position: Int): TaxesListFragment? {
        return fragmentRefs[position]?.get()
    }
}
