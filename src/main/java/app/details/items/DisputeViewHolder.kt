/*
 * Row holder for a DisputeVO: it shows a fixed dispute title and shows or hides the new badge from
 * the item's flag. On tap it logs an analytics event through the app component, then forwards the
 * item with its url under extra_value to the adapter callback.
 */
package app.details.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.ImageTitleBinding
import adapters3.BindingViewHolder
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class DisputeViewHolder(parent: ViewGroup) :
    BindingViewHolder<ImageTitleBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ImageTitleBinding =
        ImageTitleBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Unchecked cast; any item other than DisputeVO throws ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as DisputeVO)

    fun bindItem(item: DisputeVO) = with(binding) {
        titleText.setText(R.string.common_dispute)

        // A false flag sets the badge to GONE, so it takes no space.
        tvNewBadge.isVisible = item.isShowBadge

        itemView.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: DisputeVO) {
        // Logged before the callback, so the event is emitted even when no callback is set.
        App.appComponent.analyticsTracker().emit(R.string.analytics_fine_screen_dispute)
        val args = bundleOf("extra_value" to item.url)
        callback?.invoke(item, args)
    }

}
