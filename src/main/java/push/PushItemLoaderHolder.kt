/*
 * Loading placeholder row for a push item, inflating the shared block loading layout without
 * binding.
 */
package push

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PushItemLoaderHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_push_block_loading
}
