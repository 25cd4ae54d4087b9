package promo

/**
 * A screen presenter that shows promo banners. Each handle* returns true when it took the link
 * itself; on false the producer opens it.
 */
interface PromoBannersListener {

    var promoBannersProducer: PromoBannersProducer

    fun setProducer(producer: PromoBannersProducer) {
        promoBannersProducer = producer
    }

    fun bannerIds(): List<Int>

    fun setBanners(banners: List<PromoBanner>)

    fun handleWebLink(link: String): Boolean

    fun handleDeepLink(link: String): Boolean

    fun handlePromoDialog(url: String): Boolean = false

    fun handlePinCode(url: String): Boolean = false
}
