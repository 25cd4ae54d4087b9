/*
 * Renders a photo's load state as a card: a spinner while loading, a cross icon otherwise, each
 * with its own message. In NO_LOADING and ERROR the overlay is tappable and sends the item's
 * fineId through callback; during LOADING it takes no tap.
 */
package app.details.items

import adapters3.BindingViewHolder
import app.details.items.PhotosVO.LoadState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ProgressInfoBinding
import ru.syredex.android.R

class LoadingPhotoHolder(parent: ViewGroup) : BindingViewHolder<ProgressInfoBinding>(parent) {

    // ======================================================
    // СОЗДАНИЕ ВЬЮ-БИНДИНГА
    // ======================================================
    override fun createBinding(parent: ViewGroup): ProgressInfoBinding =
        ProgressInfoBinding.inflate(LayoutInflater.from(context), parent, false)

    // ======================================================
    // @bind - СВЯЗЫВАНИЕ ДАННЫХ
    // ======================================================
    override fun bind(item: Any) = bindState(item as LoadingPhotoVO)

    // ======================================================
    // БИНД СОСТОЯНИЯ - СВЯЗЫВАНИЕ ДАННЫХ С БИНДИНГОМ
    // ======================================================
    fun bindState(item: LoadingPhotoVO) = binding.run {
        // A state not listed hits the empty else and leaves the views as the previous bind set
        // them.
        when (item.state) {
            LoadState.NO_LOADING -> {
                pbLoading.visibility = View.GONE
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(R.drawable.ic_cross)
                messageText.setText(R.string.details_photo_load)

                overlay.setOnClickListener { onRetryClick(item, it) }
            }
            LoadState.LOADING -> {
                pbLoading.visibility = View.VISIBLE
                ivIcon.visibility = View.GONE
                messageText.setText(R.string.details_photo_uploading)

                // Clearing matters on a recycled holder, which could otherwise keep a retry or
                // error listener from an earlier state.
                overlay.setOnClickListener(null)
            }
            LoadState.ERROR -> {
                pbLoading.visibility = View.GONE
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(R.drawable.ic_cross)
                messageText.setText(R.string.details_photo_upload_error)

                overlay.setOnClickListener { onErrorClick(item, it) }
            }
            else -> {}
        }
    }

    /**
     * Sends the same Bundle as onErrorClick; the receiver tells the two apart only by item.state.
     */
    private fun onRetryClick(item: LoadingPhotoVO, view: View) {
        callback?.invoke(
            item,
            bundleOf("extra_id" to item.fineId)
        )
    }

    private fun onErrorClick(item: LoadingPhotoVO, view: View) {
        callback?.invoke(
            item,
            bundleOf("extra_id" to item.fineId)
        )
    }

}
