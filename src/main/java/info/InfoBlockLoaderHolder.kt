/*
 * Holder that only supplies the info-block loading stub layout.
 */
package info

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class InfoBlockLoaderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes = R.layout.view_widget_stub_info_block_full
}
