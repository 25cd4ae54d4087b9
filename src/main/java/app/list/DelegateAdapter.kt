/*
 * Builds the table that tells the base list adapter which view holder constructor to use for each
 * item class. It covers push, info, horizontal info, banner, carousel, grid, widget, card and
 * spacing items. Most groups pair a content class with loader and error classes, so one block can
 * show loading, loaded or failed states. The table is filled once per instance, inside the
 * constructor, so it is complete before the constructor returns. The companion object has no
 * members.
 */
package app.list

import adapters3.DelegateListAdapter
import banner.BannerBlockLoaderVO
import banner.BannerBlockVO
import banner.BannerBlockViewHolder
import banner.BannerItemErrorVO
import banner.BannerItemLoaderVO
import banner.BannerPaddingViewHolder
import banner.BannerSkeletonViewHolder
import banner.BannerSpacerViewHolder
import ui.cards.CardItem
import ui.cards.CardItemViewHolder
import ui.cards.ErrorCardItem
import ui.cards.ErrorViewHolder
import ui.cards.LoaderCardItem
import ui.cards.LoaderViewHolder
import app.carousel.CarouselBlockErrorHolder
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockHolder
import app.carousel.CarouselBlockLoaderHolder
import app.carousel.CarouselBlockLoaderVO
import app.carousel.CarouselBlockVO
import defaults.TaxesListDefaults
import factory.pairOf
import grid.GridBlockErrorViewHolder
import grid.GridBlockErrorVO
import grid.GridBlockLoaderViewHolder
import grid.GridBlockLoaderVO
import grid.GridBlockVO
import grid.GridBlockViewHolder
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import info.InfoBlockErrorVO as InfoBlockError
import info.InfoBlockListHolder
import info.InfoBlockLoaderVO as InfoBlockLoader
import info.InfoBlockLoaderHolder
import info.InfoBlockStubHolder
import info.InfoBlockVO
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
import push.PushBlockHolder
import push.PushBlockLoaderHolder
import push.PushBlockLoaderVO
import push.PushBlockVO
import push.PushItemErrorHolder
import push.PushItemErrorVO
import push.PushItemLoaderHolder
import push.PushItemLoaderVO
import widget.galmelor.GalmelorPolicyItemVO
import widget.galmelor.GalmelorPolicyItemViewHolder

/**
 * Picks a view holder for each item by the item's class. The listener and TaxesListDefaults
 * are passed to DelegateListAdapter as they are.
 */
class DelegateAdapter(listener: (Any, Any) -> Unit) : DelegateListAdapter(TaxesListDefaults, listener) {

    /**
     * Kotlin runs the DelegateListAdapter constructor first, so the defaults and the listener are
     * already set up when these pairs are added to the inherited delegates.
     */
    init {
        // Each item class is mapped to the constructor of its view holder
        delegates.add(pairOf(PushBlockVO::class, ::PushBlockHolder))
        // Every entry has the same shape: a KClass taken with ::class, and a constructor
        // reference. Adding a new item type takes one more call of this form.
        delegates.add(pairOf(PushBlockLoaderVO::class, ::PushBlockLoaderHolder))
        delegates.add(pairOf(PushItemLoaderVO::class, ::PushItemLoaderHolder))
        delegates.add(pairOf(PushItemErrorVO::class, ::PushItemErrorHolder))
        delegates.add(pairOf(InfoBlockVO::class, ::InfoBlockListHolder))
        // InfoBlockLoader and InfoBlockError are import aliases, so these keys are the classes
        // InfoBlockLoaderVO and InfoBlockErrorVO.
        delegates.add(pairOf(InfoBlockLoader::class, ::InfoBlockLoaderHolder))
        delegates.add(pairOf(InfoBlockError::class, ::InfoBlockStubHolder))
        // Horizontal info blocks register five classes. Loading and error states exist for the
        // whole block and for single items inside it, and each has its own holder.
        delegates.add(
            pairOf(
                InfoHorizontalBlockVO::class,
                ::InfoHorizontalBlockViewHolder
            )
        )
        delegates.add(
            pairOf(
                InfoHorizontalBlockLoaderVO::class,
                ::InfoHorizontalBlockLoaderViewHolder
            )
        )
        delegates.add(
            pairOf(
                InfoHorizontalBlockErrorVO::class,
                ::InfoHorizontalBlockErrorViewHolder
            )
        )
        delegates.add(
            pairOf(
                InfoHorizontalItemLoaderVO::class,
                ::InfoHorizontalLoaderViewHolder
            )
        )
        delegates.add(
            pairOf(
                InfoHorizontalItemErrorVO::class,
                ::InfoHorizontalPlaceholderViewHolder
            )
        )

        // Banners
        delegates.add(pairOf(BannerBlockVO::class, ::BannerBlockViewHolder))
        // Banner loader and error classes map to the spacer, padding and skeleton holders listed
        // here, not to holders named after them.
        delegates.add(pairOf(BannerBlockLoaderVO::class, ::BannerSpacerViewHolder))
        delegates.add(pairOf(BannerItemLoaderVO::class, ::BannerPaddingViewHolder))
        delegates.add(pairOf(BannerItemErrorVO::class, ::BannerSkeletonViewHolder))

        // Carousel
        delegates.add(
            pairOf(
                CarouselBlockVO::class,
                ::CarouselBlockHolder
            )
        )
        // Carousel follows the same content, loader and error pattern as the grid block below.
        delegates.add(
            pairOf(
                CarouselBlockLoaderVO::class,
                ::CarouselBlockLoaderHolder
            )
        )
        delegates.add(
            pairOf(
                CarouselBlockErrorVO::class,
                ::CarouselBlockErrorHolder
            )
        )

        // Grid
        delegates.add(pairOf(GridBlockVO::class, ::GridBlockViewHolder))
        // Grid loader and error states each get their own holder, so a failed grid is drawn by a
        // different holder than a loaded one.
        delegates.add(pairOf(GridBlockLoaderVO::class, ::GridBlockLoaderViewHolder))
        delegates.add(pairOf(GridBlockErrorVO::class, ::GridBlockErrorViewHolder))

        // Widgets
        delegates.add(pairOf(GalmelorPolicyItemVO::class, ::GalmelorPolicyItemViewHolder))

        // Cards
        delegates.add(pairOf(CardItem::class, ::CardItemViewHolder))
        // Card classes have no VO suffix, but they are keyed by their runtime class in the same
        // way as the block classes.
        delegates.add(pairOf(ErrorCardItem::class, ::ErrorViewHolder))
        delegates.add(pairOf(LoaderCardItem::class, ::LoaderViewHolder))

        // Spacing rows are list items too, so SpaceVO must be registered like any content class.
        delegates.add(pairOf(SpaceVO::class, ::VerticalSpaceViewHolder))
    }

    /**
     * Declaring an empty companion gives DelegateAdapter a named companion object, which extension
     * functions can target as DelegateAdapter.Companion.
     */
    companion object
}
