package promo

import android.os.Bundle

/**
 * Loads the promo banners of a [PromoBannersListener] and handles clicks on them.
 */
interface PromoBannersProducer {

    fun loadPromoData()

    fun onWidgetClick(item: Any, params: Bundle)
}
