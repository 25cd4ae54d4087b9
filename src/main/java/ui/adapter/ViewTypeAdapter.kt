/*
 * Registers, per item class, the constructor of the view holder that displays it, by appending
 * class/constructor pairs to the `delegates` list inherited from `BaseDelegateAdapter`; the click
 * listener goes straight to the base class. All registration happens once in `init`, during
 * construction, before any list is submitted. `submitList` then swaps the adapter's contents: it
 * snapshots the current `items`, computes a `DiffUtil` diff against the new list, stores the new
 * list, and dispatches the resulting change events to this adapter. Several item classes are
 * imported under aliases, so the names in the registrations are not always the classes' declared
 * names.
 */
package ui.adapter

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.carousel.CarouselBlockErrorHolder
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockHolder
import app.carousel.CarouselBlockLoaderHolder
import app.carousel.CarouselBlockLoaderVO
import app.carousel.CarouselBlockVO
import app.details.items.NotEnoughDataVO as DateAndUinVO
import app.details.items.DateAndUinViewHolder
import app.holder.LineDividerVO
import app.holder.LineDividerViewHolder
import app.holder.SpaceVO as VerticalSpaceVO
import app.holder.VerticalSpaceViewHolder
import app.infoblock.InfoHorizontalBlockErrorViewHolder
import app.infoblock.InfoHorizontalBlockLoaderViewHolder
import app.infoblock.InfoHorizontalBlockErrorVO
import app.infoblock.InfoHorizontalBlockLoaderVO
import app.infoblock.InfoHorizontalBlockVO
import app.infoblock.InfoHorizontalBlockViewHolder
import app.infoblock.InfoHorizontalItemErrorVO
import app.infoblock.InfoHorizontalItemLoaderVO
import app.infoblock.InfoHorizontalLoaderViewHolder
import app.infoblock.InfoHorizontalPlaceholderViewHolder
import app.ui.payment.ListHeaderItem as ActionVo
import app.ui.payment.ActionViewHolder
import app.ui.payment.ActionsHolder
import taxitems.PartialInfoItem as ActionsVo
import app.ui.payment.ButtonHolder
import app.ui.payment.MoveToPaidVO as ButtonVo
import app.ui.payment.DividerHolder
import taxitems.EmptyPaymentsItem as DividerVo
import app.ui.payment.HorizontalListHolder
import app.ui.payment.ImageTextHolder
import app.ui.payment.ImageTextVo
import app.ui.payment.ItemListVo
import app.ui.payment.PayItem
import app.ui.payment.PayViewHolder
import app.ui.payment.ProgressHolder
import taxitems.PartialProgressItem as ProgressVo
import app.ui.payment.TaxDetailHolder
import app.ui.payment.TaxDetailVo
import app.ui.payment.TextItemViewHolder
import taxitems.SectionTitleItem as TextItemVo
import app.ui.payment.ToggleItemHolder
import taxitems.AdditionalToggleItem as ToggleItemVo
import taxitems.TaxShortItem as TwoLineVo
import app.ui.payment.TwoLineViewHolder
import banner.BannerBlockLoaderVO
import banner.BannerBlockVO
import banner.BannerBlockViewHolder
import banner.BannerItemErrorVO
import banner.BannerItemLoaderVO
import banner.BannerGalmelorWidgetHolder
import banner.BannerPaddingViewHolder
import banner.BannerSkeletonViewHolder
import banner.BannerSlimItemVO
import banner.BannerSpacerViewHolder
import diff.DiffCallback
import grid.GridBlockErrorVO
import grid.GridBlockErrorViewHolder
import grid.GridBlockLoaderVO
import grid.GridBlockLoaderViewHolder
import grid.GridBlockVO
import grid.GridBlockViewHolder
import info.InfoBlockErrorVO as InfoBlockError
import info.InfoBlockListHolder
import info.InfoBlockLoaderVO as InfoBlockLoader
import info.InfoBlockLoaderHolder
import info.InfoBlockStubHolder
import info.InfoBlockVO
import push.PushBlockHolder
import push.PushBlockLoaderHolder
import push.PushBlockLoaderVO
import push.PushBlockVO
import push.PushItemErrorHolder
import push.PushItemErrorVO
import push.PushItemLoaderHolder
import push.PushItemLoaderVO
import ui.cards.CardItem
import ui.cards.CardItemViewHolder
import ui.cards.ErrorCardItem
import ui.cards.ErrorViewHolder
import ui.cards.LoaderCardItem
import ui.cards.LoaderViewHolder
import widget.galmelor.GalmelorPolicyItemVO
import widget.galmelor.GalmelorPolicyItemViewHolder

/**
 * The listener takes the clicked item and its arguments and is passed to the base class unchanged.
 */
class ViewTypeAdapter(listener: (item: Any, args: Bundle) -> Unit) :
    BaseDelegateAdapter(listener) {
    /**
     * Runs after the base class constructor, so `delegates` already exists here; entries are
     * appended in the order written, and nothing here checks for a class being registered twice.
     */
    init {
        // Each entry maps an item class to the constructor of the view holder that renders it.
        delegates.add(ImageTextVo::class to ::ImageTextHolder)
        delegates.add(ToggleItemVo::class to ::ToggleItemHolder)
        delegates.add(TaxDetailVo::class to ::TaxDetailHolder)
        delegates.add(VerticalSpaceVO::class to ::VerticalSpaceViewHolder)
        delegates.add(DateAndUinVO::class to ::DateAndUinViewHolder)
        delegates.add(ButtonVo::class to ::ButtonHolder)
        delegates.add(ItemListVo::class to ::HorizontalListHolder)
        delegates.add(ActionsVo::class to ::ActionsHolder)
        delegates.add(ProgressVo::class to ::ProgressHolder)

        // Push block items, registered as four pairs: the block itself, its loader, and item-level
        // loader and error states.
        delegates.add(PushBlockVO::class to ::PushBlockHolder)
        delegates.add(PushBlockLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(PushItemLoaderVO::class to ::PushItemLoaderHolder)
        delegates.add(PushItemErrorVO::class to ::PushItemErrorHolder)

        // `InfoBlockLoader` and `InfoBlockError` are aliases; the error item is rendered by the
        // stub holder.
        delegates.add(InfoBlockVO::class to ::InfoBlockListHolder)
        delegates.add(InfoBlockLoader::class to ::InfoBlockLoaderHolder)
        delegates.add(InfoBlockError::class to ::InfoBlockStubHolder)
        delegates.add(InfoHorizontalBlockVO::class to ::InfoHorizontalBlockViewHolder)
        delegates.add(InfoHorizontalBlockLoaderVO::class to ::InfoHorizontalBlockLoaderViewHolder)
        delegates.add(InfoHorizontalBlockErrorVO::class to ::InfoHorizontalBlockErrorViewHolder)
        delegates.add(InfoHorizontalItemLoaderVO::class to ::InfoHorizontalLoaderViewHolder)
        delegates.add(InfoHorizontalItemErrorVO::class to ::InfoHorizontalPlaceholderViewHolder)

        // Banner block and item states, each paired with a distinct holder constructor.
        delegates.add(BannerBlockVO::class to ::BannerBlockViewHolder)
        delegates.add(BannerBlockLoaderVO::class to ::BannerSpacerViewHolder)
        delegates.add(BannerItemLoaderVO::class to ::BannerPaddingViewHolder)
        delegates.add(BannerItemErrorVO::class to ::BannerSkeletonViewHolder)
        delegates.add(BannerSlimItemVO::class to ::BannerGalmelorWidgetHolder)

        // Carousel block with its error and loader states.
        delegates.add(CarouselBlockVO::class to ::CarouselBlockHolder)
        delegates.add(CarouselBlockErrorVO::class to ::CarouselBlockErrorHolder)
        delegates.add(CarouselBlockLoaderVO::class to ::CarouselBlockLoaderHolder)

        // Grid block with its error and loader states.
        delegates.add(GridBlockVO::class to ::GridBlockViewHolder)
        delegates.add(GridBlockErrorVO::class to ::GridBlockErrorViewHolder)
        delegates.add(GridBlockLoaderVO::class to ::GridBlockLoaderViewHolder)

        delegates.add(GalmelorPolicyItemVO::class to ::GalmelorPolicyItemViewHolder)

        // Card item with its error and loader variants.
        delegates.add(CardItem::class to ::CardItemViewHolder)
        delegates.add(ErrorCardItem::class to ::ErrorViewHolder)
        delegates.add(LoaderCardItem::class to ::LoaderViewHolder)


        // `ActionVo`, `TextItemVo`, `TwoLineVo` and `DividerVo` are aliases, so these entries
        // register the aliased classes.
        delegates.add(ActionVo::class to ::ActionViewHolder)
        delegates.add(TextItemVo::class to ::TextItemViewHolder)
        delegates.add(PayItem::class to ::PayViewHolder)
        delegates.add(LineDividerVO::class to ::LineDividerViewHolder)
        delegates.add(TwoLineVo::class to ::TwoLineViewHolder)
        delegates.add(DividerVo::class to ::DividerHolder)

    }

    /**
     * Replaces the displayed list and notifies only the positions `DiffUtil` reports as changed,
     * not the whole list.
     */
    fun submitList(items: List<Any>) {
        // `toList()` copies the current items, so the diff compares against the old contents even
        // after `setItems` replaces them.
        val diffCallback = DiffCallback(this.items.toList(), items)
        // Runs synchronously on the calling thread with move detection on; if `DiffCallback`
        // matches items by equality, old [A, B, C] and new [A, C] yield a single removal at
        // position 1.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The new list must be stored before dispatching, because the notifications can make
        // `RecyclerView` read items and bind holders immediately.
        setItems(items)
        // An empty `items` produces a removal for every old position; an empty old list produces
        // insertions for every new position.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Declares no members, but gives the class a companion object that extension functions can
     * target.
     */
    companion object
}
