/*
 * Row holder that shows a DocumentsVO as a horizontal strip of document thumbnails in a nested
 * RecyclerView. Each bind rebuilds the inner list and hands it to a BasicDelegateAdapter whose
 * clicks go straight to this holder's callback. On detach it saves the inner scroll position into
 * the bound item's pair, and the next bind of that object scrolls back to it.
 */
package app.details.items

import app.ui.adapter2.BasicDelegateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DocumentsBinding
import adapters3.BindingViewHolder
import ru.syredex.android.R
import ru.syredex.android.receipt.ReceiptActivity
import app.holder.HorizontalSpaceVO

class DocumentsViewHolder(parent: ViewGroup) :
    BindingViewHolder<DocumentsBinding>(parent) {

    /**
     * Created once per holder and reused across binds, so it carries the scroll state of whichever
     * item was bound last.
     */
    private val layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val adapter = BasicDelegateAdapter(::clickItem)
    private var documents: DocumentsVO? = null

    // Remembers the scroll position so the next bind can restore it.
    override fun onViewDetached(position: Int) {
        // Nothing to save if no item has been bound yet.
        val item = documents ?: return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // Offset falls back to 0 when getChildAt(0) returns null.
        val left = layoutManager.getChildAt(0)?.left ?: 0

        // Stored on the item rather than the holder, so the position stays with the row when this
        // holder is recycled for another one.
        item.pair = firstVisible to left
    }

    override fun createBinding(parent: ViewGroup): DocumentsBinding =
        DocumentsBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as DocumentsVO)

    fun bindItem(item: DocumentsVO) {
        documents = item
        with(binding) {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }

        // Example: with both urls set the list is space(double), payment, space(interval), fine,
        // space(interval), five items; with both null, only the leading space remains.
        val items = arrayListOf<Any>(HorizontalSpaceVO(R.dimen.margin_double))
        item.paymentDocument?.let { paymentDocument ->
            items += DocumentVO(
                    item.id,
                    paymentDocument,
                    ReceiptActivity.FileType.PAYMENT,
                    R.drawable.ic_payment_document_photo,
                    R.string.analytics_fine_screen_payment_receipt)
            items.add(HorizontalSpaceVO(R.dimen.margin_interval))
        }
        item.fineDocument?.let { fineDocument ->
            items += DocumentVO(
                    item.id,
                    fineDocument,
                    ReceiptActivity.FileType.FINE,
                    R.drawable.ic_fine_document_photo,
                    R.string.analytics_fine_screen_fine_photos)
            items.add(HorizontalSpaceVO(R.dimen.margin_interval))
        }

        adapter.setItems(items)
        // Full refresh, since the whole list is replaced on every bind.
        adapter.notifyDataSetChanged()

        // Runs only when a position was saved; a first-time item gets no scroll call.
        item.pair?.also { (position, offset) ->
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    /**
     * Inner adapter click handler; forwards the inner item and its bundle unchanged.
     */
    private fun clickItem(item: Any, args: Bundle) {
        callback?.invoke(item, args)
    }

}
