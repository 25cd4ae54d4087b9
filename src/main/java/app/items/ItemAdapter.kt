/*
 * Registers which view holder renders each kind of list item and lets callers swap the whole list.
 * The init block adds item-class/holder-constructor pairs to the inherited delegates collection,
 * grouped by feature: cards, push, info, horizontal info, banner, carousel, grid, widget cards and
 * spacing. Callers pass a two-argument listener, which reaches the holders through the
 * null-returning wrapper built in the class header. Content changes go through replaceItems, which
 * rewrites the inherited items list and then notifies the RecyclerView with either a DiffUtil
 * result or a full refresh.
 */
package app.items

import adapters3.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import app.cards.AddingHintItem
import app.cards.AddingHintViewHolder
import app.cards.AdditionalAccrualFineVO as AdditionalAccrualFine
import app.cards.AdditionalAccrualOrderVO as AdditionalAccrualOrder
import app.details.items.ButtonItem
import app.cards.ButtonViewHolder
import app.cards.ContextOfferVO
import app.cards.DeleteFineVO as DeleteFine
import app.cards.DeleteOrderVO as DeleteOrder
import app.cards.DividerHolder
import app.cards.DividerItem
import app.cards.FineCardHolder
import app.cards.FineHolder
import app.cards.FineViewHolder
import app.cards.FineViewHolder2
import app.cards.HeaderHolder
import app.cards.HeaderVO as HeaderItem
import app.cards.MovedToOrderFineVO as MovedFineItem
import app.cards.NotPaidFineVO as NotPaidFineItem
import app.cards.NotPaidOrderVO as NotPaidOrder
import app.cards.NotPaidOrderHolder
import app.cards.OfferViewHolder
import app.cards.OrderViewHolder
import app.cards.OrderViewHolder2
import app.cards.PaidFineVO as PaidFine
import app.cards.PaidFineHolder
import app.cards.PaidOrderVO as PaidOrder
import app.cards.PaidOrderHolder
import app.cards.PlaceholderHolder
import app.documents.PlaceholderItem
import app.cards.PlaceholderViewHolder
import app.cards.PlaceholderViewItem
import app.cards.RatingItem
import app.cards.RatingViewHolder
import app.cards.TransportHolder
import app.cards.TransportItem
import app.cards.TransportViewHolder
import app.cards.TransportItem as TransportViewItem
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import app.infoblock.InfoHorizontalBlockErrorVO
import app.infoblock.InfoHorizontalBlockErrorViewHolder
import app.infoblock.InfoHorizontalBlockLoaderVO
import app.infoblock.InfoHorizontalBlockLoaderViewHolder
import app.infoblock.InfoHorizontalBlockVO
import app.infoblock.InfoHorizontalBlockViewHolder
import app.infoblock.InfoHorizontalItemErrorVO
import app.infoblock.InfoHorizontalItemLoaderVO
import app.infoblock.InfoHorizontalLoaderViewHolder
import app.infoblock.InfoHorizontalPlaceholderViewHolder
import app.carousel.CarouselBlockErrorHolder
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockHolder
import app.carousel.CarouselBlockLoaderHolder
import app.carousel.CarouselBlockLoaderVO
import app.carousel.CarouselBlockVO
import app.ui.factory.pairOf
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
 * Adapter for a mixed list of cards, content blocks and spacers. The listener is wrapped for
 * BaseDelegateAdapter, whose holders read a Pair? result (null here), and each item's class selects its view holder from the pairs
 * registered in init.
 */
class ItemAdapter(listener: (Any?, Any?) -> Unit) : BaseDelegateAdapter({ item: Any?, args: Any? -> listener(item, args); null }) {

    // All registration happens here, before any item can be bound. Each pairOf couples a KClass
    // with a constructor reference of its holder. A new item type needs its own line here, or no
    // pair exists for it.
    init {

        //Cards
        delegates.add(pairOf(RatingItem::class, ::RatingViewHolder))
        // Several card models are imported under aliases, so the class named on the left may
        // differ from the declared class: DeleteFine, for instance, is DeleteFineVO.
        delegates.add(pairOf(ButtonItem::class, ::ButtonViewHolder))
        delegates.add(pairOf(ContextOfferVO::class, ::OfferViewHolder))
        // The two delete models use the numbered holder variants, FineViewHolder2 and
        // OrderViewHolder2. The additional-accrual models further down use FineViewHolder and
        // OrderViewHolder.
        delegates.add(pairOf(DeleteFine::class, ::FineViewHolder2))
        delegates.add(pairOf(DeleteOrder::class, ::OrderViewHolder2))
        delegates.add(pairOf(PlaceholderViewItem::class, ::PlaceholderViewHolder))
        delegates.add(pairOf(AddingHintItem::class, ::AddingHintViewHolder))
        delegates.add(pairOf(PlaceholderItem::class, ::PlaceholderHolder))
        delegates.add(pairOf(DividerItem::class, ::DividerHolder))
        delegates.add(pairOf(TransportItem::class, ::TransportHolder))
        // Paid and not-paid fines and orders each have their own model class, so payment state
        // alone decides which holder draws the card.
        delegates.add(pairOf(NotPaidFineItem::class, ::FineCardHolder))
        delegates.add(pairOf(NotPaidOrder::class, ::NotPaidOrderHolder))
        delegates.add(pairOf(PaidFine::class, ::PaidFineHolder))
        delegates.add(pairOf(PaidOrder::class, ::PaidOrderHolder))
        delegates.add(pairOf(HeaderItem::class, ::HeaderHolder))
        delegates.add(pairOf(TransportViewItem::class, ::TransportViewHolder))
        delegates.add(pairOf(AdditionalAccrualFine::class, ::FineViewHolder))
        delegates.add(pairOf(AdditionalAccrualOrder::class, ::OrderViewHolder))
        delegates.add(pairOf(MovedFineItem::class, ::FineHolder))

        // Push carousel
        delegates.add(pairOf(PushBlockVO::class, ::PushBlockHolder))
        // The push block, its loader, and the loader and error states of single push items each
        // get their own holder. A loading or failed state can therefore sit in the list in place
        // of the loaded block.
        delegates.add(pairOf(PushBlockLoaderVO::class, ::PushBlockLoaderHolder))
        delegates.add(pairOf(PushItemLoaderVO::class, ::PushItemLoaderHolder))
        delegates.add(pairOf(PushItemErrorVO::class, ::PushItemErrorHolder))

        // Info
        delegates.add(pairOf(InfoBlockVO::class, ::InfoBlockListHolder))
        // InfoBlockLoader and InfoBlockError are aliases of InfoBlockLoaderVO and
        // InfoBlockErrorVO. The error model is bound to InfoBlockStubHolder rather than to a
        // holder named after errors.
        delegates.add(pairOf(InfoBlockLoader::class, ::InfoBlockLoaderHolder))
        delegates.add(pairOf(InfoBlockError::class, ::InfoBlockStubHolder))

        // info horizontal
        delegates.add(pairOf(InfoHorizontalBlockVO::class, ::InfoHorizontalBlockViewHolder))
        // The horizontal info group covers both block-level and item-level loader and error
        // models. The item-level error model is drawn by InfoHorizontalPlaceholderViewHolder.
        delegates.add(pairOf(InfoHorizontalBlockLoaderVO::class, ::InfoHorizontalBlockLoaderViewHolder))
        delegates.add(pairOf(InfoHorizontalBlockErrorVO::class, ::InfoHorizontalBlockErrorViewHolder))
        delegates.add(pairOf(InfoHorizontalItemLoaderVO::class, ::InfoHorizontalLoaderViewHolder))
        delegates.add(pairOf(InfoHorizontalItemErrorVO::class, ::InfoHorizontalPlaceholderViewHolder))

        // Banner carousel
        delegates.add(pairOf(BannerBlockVO::class, ::BannerBlockViewHolder))
        // The banner block and its loader, item-loader, item-error and slim-item models each map
        // to a separate holder class from the banner package.
        delegates.add(pairOf(BannerBlockLoaderVO::class, ::BannerSpacerViewHolder))
        delegates.add(pairOf(BannerItemLoaderVO::class, ::BannerPaddingViewHolder))
        delegates.add(pairOf(BannerItemErrorVO::class, ::BannerSkeletonViewHolder))
        delegates.add(pairOf(BannerSlimItemVO::class, ::BannerGalmelorWidgetHolder))

        // beautiful carousel
        delegates.add(pairOf(CarouselBlockVO::class, ::CarouselBlockHolder))
        // The carousel block has a loaded, a loader and an error model, each with its own holder.
        delegates.add(pairOf(CarouselBlockLoaderVO::class, ::CarouselBlockLoaderHolder))
        delegates.add(pairOf(CarouselBlockErrorVO::class, ::CarouselBlockErrorHolder))

        // grid
        delegates.add(pairOf(GridBlockVO::class, ::GridBlockViewHolder))
        // The grid block follows the same loaded/loader/error triple as the carousel.
        delegates.add(pairOf(GridBlockLoaderVO::class, ::GridBlockLoaderViewHolder))
        delegates.add(pairOf(GridBlockErrorVO::class, ::GridBlockErrorViewHolder))

        // GALMELOR BEGIN
        delegates.add(pairOf(GalmelorPolicyItemVO::class, ::GalmelorPolicyItemViewHolder))
        // These card models and their holders come from the ui.cards package, not from app.cards
        // like the cards registered above.
        delegates.add(pairOf(CardItem::class, ::CardItemViewHolder))
        delegates.add(pairOf(ErrorCardItem::class, ::ErrorViewHolder))
        delegates.add(pairOf(LoaderCardItem::class, ::LoaderViewHolder))
        // GALMELOR END

        // SPACE
        delegates.add(pairOf(SpaceVO::class, ::VerticalSpaceViewHolder))
    }

    // Replaces the displayed list. A non-null diffResult must have been computed between the
    // current items and newList. If it does not match, the positions it reports disagree with
    // items, and RecyclerView can fail with an inconsistency error. An empty newList clears the
    // list.
    fun replaceItems(diffResult: DiffUtil.DiffResult?, newList: List<Any>) {
        // The list is cleared and refilled before any notification, so holders rebound by those
        // notifications read the new contents. addAll copies the element references, so later
        // changes to newList's structure do not reach the adapter.
        items.clear()
        items.addAll(newList)
        if (diffResult == null) {
            // With no diff, every row is rebound and no per-item animations run, as on a first
            // load.
            notifyDataSetChanged()
        } else {
            // The diff sends fine-grained notifications. For example, going from 3 items to 5 by
            // appending 2 sends notifyItemRangeInserted(3, 2) and leaves the first three rows
            // bound.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    // An empty companion object still gives the class an ItemAdapter.Companion receiver that
    // companion extension functions can target.
    companion object
}
