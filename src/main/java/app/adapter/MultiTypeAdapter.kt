/*
 * Binds a list of mixed item classes to view holders by registering one holder factory per class
 * with the delegate base adapter, and replaces its contents through a DiffUtil pass. The listener
 * goes to the base unchanged apart from an unchecked cast to the nullable signature.
 */
package app.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import adapters3.BaseDelegateAdapter
import app.holder.LineDividerVO
import app.holder.LineDividerViewHolder
import app.holder.TitleSubtitleVO
import app.holder.TitleSubtitleViewHolder
import app.holder.UppercaseHeaderVO
import app.holder.UppercaseHeaderViewHolder
import app.ui.factory.pairOf
import app.ui.items.CheckableItem
import app.ui.items.CheckableViewHolder
import app.ui.items.DividerViewHolder
import app.ui.items.EmptyViewHolder
import app.ui.items.PaymentItem
import app.ui.items.PaymentViewHolder
import app.ui.items.TitleIconItem
import app.ui.items.TitleItem
import banner.BannerBlockLoaderVO
import banner.BannerBlockVO
import banner.BannerBlockViewHolder
import banner.BannerItemErrorVO
import banner.BannerItemLoaderVO
import banner.BannerPaddingViewHolder
import banner.BannerSkeletonViewHolder
import banner.BannerSpacerViewHolder
import diff.DiffCallback

/**
 * The Suppress covers the listener cast below, which only changes its static type so the base sees
 * it as taking a nullable item and args.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter(
    listener: (item: Any, args: Bundle) -> Unit
) : BaseDelegateAdapter(listener as (item: Any?, args: Bundle?) -> Unit) {

    /**
     * Each line pairs an item class with a factory that builds its holder from the parent supplied
     * by the base adapter.
     */
    init {
        delegates += pairOf(TitleItem::class) { parent -> EmptyViewHolder(parent) }
        delegates += pairOf(TitleIconItem::class) { parent -> DividerViewHolder(parent) }
        delegates += pairOf(CheckableItem::class) { parent -> CheckableViewHolder(parent) }
        delegates += pairOf(TitleSubtitleVO::class) { parent -> TitleSubtitleViewHolder(parent) }
        delegates += pairOf(UppercaseHeaderVO::class) { parent -> UppercaseHeaderViewHolder(parent) }
        delegates += pairOf(BannerBlockVO::class) { parent -> BannerBlockViewHolder(parent) }
        delegates += pairOf(BannerBlockLoaderVO::class) { parent -> BannerSpacerViewHolder(parent) }
        delegates += pairOf(BannerItemLoaderVO::class) { parent -> BannerPaddingViewHolder(parent) }
        delegates += pairOf(BannerItemErrorVO::class) { parent -> BannerSkeletonViewHolder(parent) }
        delegates += pairOf(PaymentItem::class) { parent -> PaymentViewHolder(parent) }
        delegates += pairOf(LineDividerVO::class) { parent -> LineDividerViewHolder(parent) }
    }

    /**
     * Устанавливает список айтемов
     */
    fun submitList(items: List<Any>) {
        // Unlike ItemAdapter, nulls are not filtered here because the parameter type already rules
        // them out. The old list is read for the diff before setItems overwrites it, and updates
        // are dispatched only once the new list is in place.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        setItems(items)
        diff.dispatchUpdatesTo(this)
    }

}
