/*
 * An error-stub holder that only supplies the banner_galmelor_stub layout to
 * WidgetErrorViewHolder.
 */
package banner

import android.view.ViewGroup
import ru.syredex.android.R
import app.widget.WidgetErrorViewHolder

internal class BannerGalmelorStubHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {

    override val layoutRes: Int = R.layout.banner_galmelor_stub
}
