/*
 * Keeps only PromoData that has a dialog or a fullScreen value. Entries with both null are
 * dropped, and order is kept.
 */
package ru.syredex.android.feed

internal object PromoDataFilter :
    (List<FeedViewObjectsLoader.PromoData>) -> List<FeedViewObjectsLoader.PromoData> {
    override fun invoke(
        promoDataList: List<FeedViewObjectsLoader.PromoData>
    ): List<FeedViewObjectsLoader.PromoData> {
        return promoDataList.filter { it.dialog != null || it.fullScreen != null }
    }
}
