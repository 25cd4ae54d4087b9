/*
 * Renders one grid cell by setting the title and its color, adjusting line breaking or text size
 * by API level, wiring the click with the analytics tracker, and loading the image with Picasso
 * and tinting it on success. The default colors and text size are read once at construction,
 * before any bind, so every later bind starts from the layout's values.
 */
package grid

import adapters3.LayoutViewHolder
import android.os.Build
import android.text.Layout
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import analytics.AnalyticsTracker
import app.common.UiUtils
import app.widget.bindWidgetClick
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class GridItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.ad_grid_item
    private val imageView: ImageView = findViewById<ImageView>(R.id.imageView)
    private val titleView: AppCompatTextView = findViewById<AppCompatTextView>(R.id.titleView)
    /**
     * Captured before any bind, so a null textColor restores the layout's colors.
     */
    private val defaultTextColors = titleView.textColors
    /**
     * The layout's pixel size, which already includes font scaling. The size is computed from this
     * value instead of the current size, so repeated binds do not keep dividing it.
     */
    private val initialTextSize = titleView.textSize
    /**
     * Tracker from the app singleton, passed to bindWidgetClick on each bind.
     */
    private val component: AnalyticsTracker = App.instance.analyticsTracker()

    /**
     * Throws ClassCastException for any item that is not a GridItemVO.
     */
    override fun bind(item: Any) = bind(item as GridItemVO)

    fun bind(item: GridItemVO) {
        titleView.text = item.title

        // A null color restores the view's default color.
        if (item.textColor != null) {
            titleView.setTextColor(item.textColor)
        } else {
            titleView.setTextColor(defaultTextColors)
        }

        // On API 23 and up, only simple line breaking is set; older versions get a fixed size
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
        } else {
            // Reapply the text size in pixels, divided by the system font scale
            val size = initialTextSize / context.getResources().configuration.fontScale
            // Auto-size is turned off first, so the fixed size set next takes effect.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, 0)
            // For example, 42px at fontScale 1.5 becomes 28px, cancelling the user's font scaling.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }

        // Runs on every bind so a reused holder reports this item's title and action.
        bindWidgetClick(component, item, item.title, item.action)
        bindImage(item.image, item.imageColor)
    }

    private fun bindImage(url: String?, color: Int?) {
        // A null or blank url skips loading and clears the image view.
        if (!url.isNullOrBlank()) {
            // Stops any load still pending for this reused view before starting the new one.
            Picasso.get().cancelRequest(imageView)
            // Both width and height come from grid_image_max_height.
            Picasso.get().load(url)
                .resizeDimen(
                    R.dimen.grid_image_max_height,
                    R.dimen.grid_image_max_height
                )
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        if (color != null) {
                            UiUtils.setImageTint(imageView, color)
                        }
                    }

                    // Failures are only handed to UiUtils.ignoreError; no fallback image is set
                    // here.
                    override fun onError(e: Exception) {
                        UiUtils.ignoreError(e)
                    }
                })
        } else {
            // Cancelling first keeps a pending load from filling the view after it is cleared.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
    }
}
