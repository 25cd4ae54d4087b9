package banner

import android.os.Bundle
import android.view.ViewGroup
import promo.BannerBinder

/**
 * Adds a view for each of [banners] to this container; a tap on one reports it to [onAction].
 */
fun ViewGroup.addBanners(banners: List<*>, onAction: (Any, Bundle) -> Unit) =
    BannerBinder.bind(this, banners, onAction)
