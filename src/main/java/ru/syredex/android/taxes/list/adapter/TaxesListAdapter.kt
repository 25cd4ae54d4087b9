/*
 * Registers, for each kind of item in the taxes list, a factory that builds the holder for it, and
 * defines two enums that can be stored in an Android Parcel. The adapter passes TaxesListDefaults
 * and the caller's listener to DelegateListAdapter. Its init block then adds class-and-factory
 * pairs to the inherited delegates registry, one register call per pair. Each factory receives
 * parent and returns a new holder of a fixed type. SearchEmptyAction and ClickTaxUnitedAction
 * write themselves into a Parcel as their constant name and are rebuilt from that name through
 * their CREATOR objects.
 */
package ru.syredex.android.taxes.list.adapter

import android.os.Parcel
import android.os.Parcelable
import adapters3.DelegateListAdapter
import defaults.TaxesListDefaults
import factory.pairOf
import app.offers.holders.ContextOfferVO
import app.offers.holders.ContextOfferHolder
import app.offers.holders.PlaceholderHolder
import taxitems.NoTaxesVO as PlaceholderItem
import app.offers.holders.SearchEmptyHolder
import taxitems.SearchEmptyVO as SearchEmptyItem
import app.offers.holders.SpacerHolder
import taxitems.SpacerVO
import app.offers.holders.TaxHolder
import app.offers.holders.TaxVO
import app.offers.holders.TaxesHeaderVO
import app.offers.holders.TaxesHeaderViewHolder
import app.offers.holders.TaxesUnitedBillVO
import app.offers.holders.TaxesUnitedBillViewHolder
import app.offers.holders.TaxesUnitedBottomPartAdapter
import taxitems.TaxesUnitedBottomPartAdapterVO
import app.offers.holders.TaxesUnitedBottomPartVO
import app.offers.holders.TaxesUnitedMiddlePartAdapter
import app.offers.holders.TaxesUnitedMiddlePartVO
import app.offers.holders.TaxesUnitedTopPartAdapter
import app.offers.holders.TaxesUnitedTopPartVO
import app.offers.holders.TaxesUnitedViewHolder
import app.holder.LineDividerVO
import app.holder.LineDividerViewHolder
import app.holder.PlaceholderViewHolder
import app.holder.SharedHolder
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import push.PushBlockHolder
import push.PushBlockLoaderHolder
import push.PushBlockLoaderVO
import push.PushBlockVO
import push.PushItemErrorHolder
import push.PushItemErrorVO
import push.PushItemLoaderHolder
import push.PushItemLoaderVO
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
import app.carousel.CarouselBlockErrorHolder
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockHolder
import app.carousel.CarouselBlockLoaderHolder
import app.carousel.CarouselBlockLoaderVO
import app.carousel.CarouselBlockVO
import grid.GridBlockErrorVO
import grid.GridBlockErrorViewHolder
import grid.GridBlockLoaderVO
import grid.GridBlockLoaderViewHolder
import grid.GridBlockVO
import grid.GridBlockViewHolder
import widget.galmelor.GalmelorPolicyItemVO
import widget.galmelor.GalmelorPolicyItemViewHolder
import ui.cards.CardItem
import ui.cards.CardItemViewHolder
import ui.cards.ErrorCardItem
import ui.cards.ErrorViewHolder
import ui.cards.LoaderCardItem
import ui.cards.LoaderViewHolder

/**
 * The listener takes an action of any type and optional data. This class does not keep it: it goes
 * straight to DelegateListAdapter together with TaxesListDefaults.
 */
class TaxesListAdapter(listener: (action: Any, data: Any?) -> Unit) :
    DelegateListAdapter(
        TaxesListDefaults,
        listener
    ) {

    /**
     * Kotlin runs this block after the superclass constructor, so the inherited delegates property
     * from DelegateListAdapter is available when the registrations below run.
     */
    init {
        // Each register call receives a KClass joined by pairOf to a lambda that takes parent and
        // constructs one specific holder around it.
        delegates.register(TaxVO::class pairOf { parent -> TaxHolder(parent) })
        // The united tax block is split into separate keys: header, top part, middle part, bill
        // and two bottom-part classes. TaxesUnitedBottomPartAdapterVO and TaxesUnitedBottomPartVO
        // are distinct classes and map to different holders.
        delegates.register(TaxesUnitedBottomPartAdapterVO::class pairOf { parent ->
            TaxesUnitedBottomPartAdapter(parent)
        })
        delegates.register(TaxesHeaderVO::class pairOf { parent -> TaxesHeaderViewHolder(parent) })
        delegates.register(TaxesUnitedTopPartVO::class pairOf { parent ->
            TaxesUnitedTopPartAdapter(parent)
        })
        delegates.register(TaxesUnitedBillVO::class pairOf { parent ->
            TaxesUnitedBillViewHolder(parent)
        })
        delegates.register(TaxesUnitedMiddlePartVO::class pairOf { parent ->
            TaxesUnitedMiddlePartAdapter(parent)
        })
        delegates.register(TaxesUnitedBottomPartVO::class pairOf { parent ->
            TaxesUnitedViewHolder(parent)
        })
        delegates.register(LineDividerVO::class pairOf { parent ->
            LineDividerViewHolder(parent)
        })
        // The key in this pair is the SharedHolder class, and it is bound to
        // PlaceholderViewHolder.
        delegates.register(SharedHolder::class pairOf { parent ->
            PlaceholderViewHolder(parent)
        })
        delegates.register(SpaceVO::class pairOf { parent ->
            VerticalSpaceViewHolder(parent)
        })
        delegates.register(PlaceholderItem::class pairOf { parent -> PlaceholderHolder(parent) })
        delegates.register(SearchEmptyItem::class pairOf { parent -> SearchEmptyHolder(parent) })
        delegates.register(ContextOfferVO::class pairOf { parent -> ContextOfferHolder(parent) })
        delegates.register(SpacerVO::class pairOf { parent -> SpacerHolder(parent) })
        // From here the push, info, horizontal info, banner, carousel and grid families each
        // register a content class plus loader or error classes. Every one of these classes is
        // mapped to its own holder type.
        delegates.register(PushBlockVO::class pairOf { parent -> PushBlockHolder(parent) })
        delegates.register(PushBlockLoaderVO::class pairOf { parent ->
            PushBlockLoaderHolder(parent)
        })
        delegates.register(PushItemLoaderVO::class pairOf { parent ->
            PushItemLoaderHolder(parent)
        })
        delegates.register(PushItemErrorVO::class pairOf { parent ->
            PushItemErrorHolder(parent)
        })
        delegates.register(InfoBlockVO::class pairOf { parent ->
            InfoBlockListHolder(parent)
        })
        delegates.register(InfoBlockLoader::class pairOf { parent ->
            InfoBlockLoaderHolder(parent)
        })
        delegates.register(InfoBlockError::class pairOf { parent ->
            InfoBlockStubHolder(parent)
        })
        delegates.register(InfoHorizontalBlockVO::class pairOf { parent ->
            InfoHorizontalBlockViewHolder(parent)
        })
        delegates.register(InfoHorizontalBlockLoaderVO::class pairOf { parent ->
            InfoHorizontalBlockLoaderViewHolder(parent)
        })
        delegates.register(InfoHorizontalBlockErrorVO::class pairOf { parent ->
            InfoHorizontalBlockErrorViewHolder(parent)
        })
        delegates.register(InfoHorizontalItemLoaderVO::class pairOf { parent ->
            InfoHorizontalLoaderViewHolder(parent)
        })
        delegates.register(InfoHorizontalItemErrorVO::class pairOf { parent ->
            InfoHorizontalPlaceholderViewHolder(parent)
        })
        delegates.register(BannerBlockVO::class pairOf { parent ->
            BannerBlockViewHolder(parent)
        })
        delegates.register(BannerBlockLoaderVO::class pairOf { parent ->
            BannerSpacerViewHolder(parent)
        })
        delegates.register(BannerItemLoaderVO::class pairOf { parent ->
            BannerPaddingViewHolder(parent)
        })
        delegates.register(BannerItemErrorVO::class pairOf { parent ->
            BannerSkeletonViewHolder(parent)
        })
        delegates.register(BannerSlimItemVO::class pairOf { parent ->
            BannerGalmelorWidgetHolder(parent)
        })
        delegates.register(CarouselBlockVO::class pairOf { parent -> CarouselBlockHolder(parent) })
        delegates.register(CarouselBlockLoaderVO::class pairOf { parent ->
            CarouselBlockLoaderHolder(parent)
        })
        delegates.register(CarouselBlockErrorVO::class pairOf { parent ->
            CarouselBlockErrorHolder(parent)
        })
        delegates.register(GridBlockVO::class pairOf { parent -> GridBlockViewHolder(parent) })
        delegates.register(GridBlockLoaderVO::class pairOf { parent ->
            GridBlockLoaderViewHolder(parent)
        })
        delegates.register(GridBlockErrorVO::class pairOf { parent ->
            GridBlockErrorViewHolder(parent)
        })
        // GalmelorPolicyItemVO and the three card states (content, error and loader) complete the
        // registrations, each with a separate holder.
        delegates.register(GalmelorPolicyItemVO::class pairOf { parent -> GalmelorPolicyItemViewHolder(parent) })
        delegates.register(CardItem::class pairOf { parent -> CardItemViewHolder(parent) })
        delegates.register(ErrorCardItem::class pairOf { parent -> ErrorViewHolder(parent) })
        delegates.register(LoaderCardItem::class pairOf { parent -> LoaderViewHolder(parent) })
        delegates.register(SpaceVO::class pairOf { parent -> VerticalSpaceViewHolder(parent) })
    }

    /**
     * Has three constants. Each one is written to and read from a Parcel by its name alone.
     */
    enum class SearchEmptyAction : Parcelable {
        ADD_INN,
        SEARCH_INN,
        PAY_BY_ORDER;

        /**
         * Returning 0 tells the Parcelable contract that the value carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, and the second parameter is unused. Renaming a
         * constant therefore makes any parcel written under the old name fail when it is read
         * back.
         */
        override fun writeToParcel(out: Parcel, index: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchEmptyAction> {
                // Reverses writeToParcel by reading the name and mapping it back with valueOf. For
                // example, the string PAY_BY_ORDER yields PAY_BY_ORDER. A null string throws
                // NullPointerException from !!, and an unknown name throws
                // IllegalArgumentException from valueOf.
                override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

                // Returns an array of the requested size with every slot null, as the Creator
                // contract expects.
                override fun newArray(size: Int) = arrayOfNulls<SearchEmptyAction>(size)
            }
        }
    }

    companion object {}

    /**
     * Has two constants and uses the same by-name parcel format as SearchEmptyAction.
     */
    enum class ClickTaxUnitedAction : Parcelable {
        FIRST_BUTTON,
        SECOND_BUTTON;

        override fun describeContents(): Int = 0

        /**
         * Writes either FIRST_BUTTON or SECOND_BUTTON as a plain string, so only the CREATOR below
         * can read it back into this type.
         */
        override fun writeToParcel(out: Parcel, index: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ClickTaxUnitedAction> {
                // Reads the stored name back, so SECOND_BUTTON becomes
                // ClickTaxUnitedAction.SECOND_BUTTON. A missing string or any name other than
                // these two constants throws.
                override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

                // Allocates a null-filled array of the given size for the Parcel framework to
                // fill.
                override fun newArray(size: Int) = arrayOfNulls<ClickTaxUnitedAction>(size)
            }
        }
    }
}
