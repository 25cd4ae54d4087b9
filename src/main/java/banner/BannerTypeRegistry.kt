/*
 * Registers which holder renders each banner item class in the nested list inside a banner block.
 * The click listener is passed straight to BaseDelegateAdapter.
 */
package banner

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder
import app.ui.factory.pairOf

class BannerTypeRegistry(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Each item type is rendered by the holder built from the paired constructor
        delegates.add(pairOf(BannerItem::class, ::BannerViewHolder2))
        delegates.add(pairOf(BannerGalmelorItemVO::class, ::BannerGalmelorHolder))
        delegates.add(pairOf(BannerSlimItemVO::class, ::BannerGalmelorWidgetHolder))
        delegates.add(pairOf(BaseHolder::class, ::BannerGalmelorStubHolder))
        delegates.add(pairOf(BaseRouter::class, ::PlainBannerItemHolder))
        // Loading entries are drawn with the padding holder, and error entries with the skeleton
        // holder.
        delegates.add(pairOf(BannerItemLoaderVO::class, ::BannerPaddingViewHolder))
        delegates.add(pairOf(BannerItemErrorVO::class, ::BannerSkeletonViewHolder))
        delegates.add(pairOf(SpaceVO::class, ::VerticalSpaceViewHolder))
        delegates.add(pairOf(BannerImageItemVO::class, ::BannerImageViewHolder))
        delegates.add(pairOf(BannerYandexItem::class, ::BannerViewHolder))
    }
}
