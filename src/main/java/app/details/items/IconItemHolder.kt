/*
 * Binds a TitleVO to a row with an icon and text. The icon is set and tinted from the item, and
 * the subtitle view gets the titleResId string. The title view acts as a button that is visible
 * only when isShowIncorrectButton is true; tapping it hands the item to the callback.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.setTintRes
import app.ui.binding.ImageTextItemBinding

class IconItemHolder(parent: ViewGroup) : BindingViewHolder<ImageTextItemBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ImageTextItemBinding {
        return ImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) = bindItem(item as TitleVO)

    fun bindItem(item: TitleVO) = with(item) {
        binding.image.setImageResource(iconResId)
        binding.image.setTintRes(iconTintColor)
        binding.subtitle.setText(titleResId)

        binding.title.isVisible = isShowIncorrectButton
        binding.title.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }
    }
}
