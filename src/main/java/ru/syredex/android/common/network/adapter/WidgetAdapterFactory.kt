package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.EmptyWidget
import ru.syredex.android.feed.widget.banner.BannerBlockLoaderWidget
import ru.syredex.android.feed.widget.banner.BannerBlockWidget
import ru.syredex.android.feed.widget.banner.BannerItemLoaderWidget
import ru.syredex.android.feed.widget.banner.BannerItemWidget
import ru.syredex.android.feed.widget.banner.BannerGalmelorItemWidget
import ru.syredex.android.feed.widget.banner.adfox.BannerYandexItemWidget
import ru.syredex.android.feed.widget.banner.image.BannerImageItemWidget
import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget
import ru.syredex.android.feed.widget.card.CardItemLoaderWidget
import ru.syredex.android.feed.widget.card.CardItemWidget
import ru.syredex.android.feed.widget.carousel.CarouselBlockLoaderWidget
import ru.syredex.android.feed.widget.carousel.CarouselBlockWidget
import ru.syredex.android.feed.widget.carousel.CarouselItemLoaderWidget
import ru.syredex.android.feed.widget.carousel.CarouselItemWidget
import ru.syredex.android.feed.widget.grid.GridBlockLoaderWidget
import ru.syredex.android.feed.widget.grid.GridBlockWidget
import ru.syredex.android.feed.widget.grid.GridItemLoaderWidget
import ru.syredex.android.feed.widget.grid.GridItemWidget
import ru.syredex.android.feed.widget.info.InfoBlockLoaderWidget
import ru.syredex.android.feed.widget.info.InfoBlockWidget
import ru.syredex.android.feed.widget.info.InfoItemAddWidget
import ru.syredex.android.feed.widget.info.InfoItemLoaderWidget
import ru.syredex.android.feed.widget.info.InfoItemWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalBlockLoaderWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalBlockWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemAddWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemLoaderWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemWidget
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget
import ru.syredex.android.feed.widget.push.PushBlockLoaderWidget
import ru.syredex.android.feed.widget.push.PushBlockWidget
import ru.syredex.android.feed.widget.push.PushItemLoaderWidget
import ru.syredex.android.feed.widget.push.PushItemWidget

/**
 * The class is abstract and holds nothing but the companion, so callers go through create().
 */
abstract class WidgetAdapterFactory {

    companion object {

        /**
         * "type" is given once for BackgroundWidget, and each widget class is passed with its own
         * literal after it. Literals are exact strings and do not follow class names mechanically:
         * BannerSlimItemWidget takes "slimBannerItem", BannerYandexItemWidget "yandexBannerItem",
         * InfoItemAddWidget "infoAddItem", and InfoHorizontalItemAddWidget
         * "infoHorizontalAddItem". BannerGalmelorItemWidget goes with "galmelorBannerItemBadge", which
         * carries an extra Badge suffix. Loader variants append "Loader" to the block or item
         * literal, as in "gridBlock" and "gridBlockLoader", or "pushItem" and "pushItemLoader".
         * EmptyWidget takes the plain literal "empty". Every literal appears exactly once in this
         * chain. A repeated literal would put two classes on the same string, so keep new ones
         * unique and spelled exactly as written.
         */
        fun create(): PolymorphicJsonAdapterFactory<BackgroundWidget> =
            PolymorphicJsonAdapterFactory.of(BackgroundWidget::class.java, "type")
                .withSubtype(EmptyWidget::class.java, "empty")
                .withSubtype(BannerBlockWidget::class.java, "bannerBlock")
                .withSubtype(BannerBlockLoaderWidget::class.java, "bannerBlockLoader")
                .withSubtype(BannerItemWidget::class.java, "bannerItem")
                .withSubtype(BannerSlimItemWidget::class.java, "slimBannerItem")
                .withSubtype(BannerItemLoaderWidget::class.java, "bannerItemLoader")
                .withSubtype(BannerGalmelorItemWidget::class.java, "galmelorBannerItemBadge")
                .withSubtype(BannerImageItemWidget::class.java, "bannerImageItem")
                .withSubtype(BannerYandexItemWidget::class.java, "yandexBannerItem")
                .withSubtype(CarouselBlockWidget::class.java, "carouselBlock")
                .withSubtype(CarouselBlockLoaderWidget::class.java, "carouselBlockLoader")
                .withSubtype(CarouselItemWidget::class.java, "carouselItem")
                .withSubtype(CarouselItemLoaderWidget::class.java, "carouselItemLoader")
                .withSubtype(GridBlockWidget::class.java, "gridBlock")
                .withSubtype(GridBlockLoaderWidget::class.java, "gridBlockLoader")
                .withSubtype(GridItemWidget::class.java, "gridItem")
                .withSubtype(GridItemLoaderWidget::class.java, "gridItemLoader")
                .withSubtype(InfoBlockWidget::class.java, "infoBlock")
                .withSubtype(InfoBlockLoaderWidget::class.java, "infoBlockLoader")
                .withSubtype(InfoItemWidget::class.java, "infoItem")
                .withSubtype(InfoItemLoaderWidget::class.java, "infoItemLoader")
                .withSubtype(InfoItemAddWidget::class.java, "infoAddItem")
                .withSubtype(InfoHorizontalBlockWidget::class.java, "infoHorizontalBlock")
                .withSubtype(InfoHorizontalBlockLoaderWidget::class.java, "infoHorizontalBlockLoader")
                .withSubtype(InfoHorizontalItemWidget::class.java, "infoHorizontalItem")
                .withSubtype(InfoHorizontalItemLoaderWidget::class.java, "infoHorizontalItemLoader")
                .withSubtype(InfoHorizontalItemAddWidget::class.java, "infoHorizontalAddItem")
                .withSubtype(PushBlockWidget::class.java, "pushBlock")
                .withSubtype(PushBlockLoaderWidget::class.java, "pushBlockLoader")
                .withSubtype(PushItemWidget::class.java, "pushItem")
                .withSubtype(PushItemLoaderWidget::class.java, "pushItemLoader")
                .withSubtype(GalmelorPolicyItemWidget::class.java, "galmelorPolicyItem")
                .withSubtype(CardItemWidget::class.java, "cardItem")
                .withSubtype(CardItemLoaderWidget::class.java, "cardItemLoader")
    }
}
