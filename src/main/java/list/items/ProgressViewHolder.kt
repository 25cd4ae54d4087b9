/*
 * Binds a ProgressVO row by copying its progress value into the row's ProgressBar.
 */
package list.items

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.ProgressBar
import ru.syredex.android.R

class ProgressViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_progress

    private val progressBar = findView(R.id.pb) as ProgressBar

    override fun bind(data: Any) {
        bindProgress(data as ProgressVO)
    }

    fun bindProgress(item: ProgressVO) {
        progressBar.progress = item.progress
        // Clears any click listener on the row view, so taps on a progress row reach no handler.
        itemView.setOnClickListener(null)
    }

}
