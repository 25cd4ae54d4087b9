package ru.syredex.android.common.network.adapter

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
 * The class is abstract and holds nothing but the companion, so callers go through createFactory.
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
        fun createFactory(): E4.a_2<BackgroundWidget> =
            E4.a_2.b(BackgroundWidget::class.java, "type")
                .c(EmptyWidget::class.java, "empty")
                .c(BannerBlockWidget::class.java, "bannerBlock")
                .c(BannerBlockLoaderWidget::class.java, "bannerBlockLoader")
                .c(BannerItemWidget::class.java, "bannerItem")
                .c(BannerSlimItemWidget::class.java, "slimBannerItem")
                .c(BannerItemLoaderWidget::class.java, "bannerItemLoader")
                .c(BannerGalmelorItemWidget::class.java, "galmelorBannerItemBadge")
                .c(BannerImageItemWidget::class.java, "bannerImageItem")
                .c(BannerYandexItemWidget::class.java, "yandexBannerItem")
                .c(CarouselBlockWidget::class.java, "carouselBlock")
                .c(CarouselBlockLoaderWidget::class.java, "carouselBlockLoader")
                .c(CarouselItemWidget::class.java, "carouselItem")
                .c(CarouselItemLoaderWidget::class.java, "carouselItemLoader")
                .c(GridBlockWidget::class.java, "gridBlock")
                .c(GridBlockLoaderWidget::class.java, "gridBlockLoader")
                .c(GridItemWidget::class.java, "gridItem")
                .c(GridItemLoaderWidget::class.java, "gridItemLoader")
                .c(InfoBlockWidget::class.java, "infoBlock")
                .c(InfoBlockLoaderWidget::class.java, "infoBlockLoader")
                .c(InfoItemWidget::class.java, "infoItem")
                .c(InfoItemLoaderWidget::class.java, "infoItemLoader")
                .c(InfoItemAddWidget::class.java, "infoAddItem")
                .c(InfoHorizontalBlockWidget::class.java, "infoHorizontalBlock")
                .c(InfoHorizontalBlockLoaderWidget::class.java, "infoHorizontalBlockLoader")
                .c(InfoHorizontalItemWidget::class.java, "infoHorizontalItem")
                .c(InfoHorizontalItemLoaderWidget::class.java, "infoHorizontalItemLoader")
                .c(InfoHorizontalItemAddWidget::class.java, "infoHorizontalAddItem")
                .c(PushBlockWidget::class.java, "pushBlock")
                .c(PushBlockLoaderWidget::class.java, "pushBlockLoader")
                .c(PushItemWidget::class.java, "pushItem")
                .c(PushItemLoaderWidget::class.java, "pushItemLoader")
                .c(GalmelorPolicyItemWidget::class.java, "galmelorPolicyItem")
                .c(CardItemWidget::class.java, "cardItem")
                .c(CardItemLoaderWidget::class.java, "cardItemLoader")
    }
}
