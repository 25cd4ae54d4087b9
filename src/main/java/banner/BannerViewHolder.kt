/*
 * Binds an inline Yandex banner ad into a list row. The ad size comes from the row's measured
 * width. If the row already has a settled layout, the ad loads at once; otherwise loading waits
 * for a one-shot layout listener. The banner height keeps the item's width-to-height ratio scaled
 * to the row width, and both values are converted from px to dp before the size is built. Request
 * parameters from the item are added only when present and non-empty.
 */
package banner

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import app.common.pxToDp
import app.ui.binding.AdBannerBinding
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdRequest
import kotlin.math.roundToInt
import ru.syredex.android.R

class BannerViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {


    override val layoutRes: Int = R.layout.ad_banner

    private val binding = AdBannerBinding.bind(itemView)

    override fun bind(item: Any) {
        // Any item that is not a BannerYandexItem makes this cast throw ClassCastException.
        bindBanner(item as BannerYandexItem)
    }

    fun bindBanner(item: BannerYandexItem) {
        loadBanner(item)
    }

    private fun loadBanner(item: BannerYandexItem) {
        val view = itemView

        // The ad size depends on the measured width, so wait for a layout pass if needed
        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.bannerAd.apply {
                setAdSize(createAdSize(view, item))
                setAdUnitId(item.adUnitId)
            }.loadAd(createAdRequest(item))
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the ad loads once for this deferred
                    // bind and not on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    binding.bannerAd.apply {
                        setAdSize(createAdSize(v, item))
                        setAdUnitId(item.adUnitId)
                    }.loadAd(createAdRequest(item))
                }
            })
        }
    }

    private fun createAdRequest(item: BannerYandexItem): AdRequest {
        return AdRequest.Builder()
            .apply {
                // A null or empty map leaves the builder with no parameters set.
                item.parameters?.takeIf { it.isNotEmpty() }?.also(::setParameters)
            }
            .build()
    }

    private fun createAdSize(view: View, item: BannerYandexItem): BannerAdSize {
        return BannerAdSize.inlineSize(
            context,
            view.width.pxToDp(resources),
            computeAspectHeight(
                width = item.width,
                height = item.height,
                targetWidth = view.width,
            ).pxToDp(resources)
        )

    }

    private fun computeAspectHeight(
        width: Int?, height: Int?, targetWidth: Int
    ): Int {
        // A missing or zero dimension gives a height of 0 and avoids dividing by zero.
        if (width == null || width == 0 || height == null || height == 0) {
            return 0
        }

        // For example, a 320x50 item in a 1080 px row gives a scale of 3.375, and 50 * 3.375 =
        // 168.75 rounds to 169 px.
        val widthScale = targetWidth / width.toFloat()

        return (height * widthScale).roundToInt()
    }

}
