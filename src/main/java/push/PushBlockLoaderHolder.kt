/*
 * Placeholder holder for a loading push block, inflating the block loading layout with no binding.
 */
package push

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PushBlockLoaderHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.item_push_block_loading
}
