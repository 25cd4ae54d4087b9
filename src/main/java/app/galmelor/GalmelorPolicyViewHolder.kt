/*
 * Binds a PlateVO to a plate list item. It sets the number and region texts and two images, and
 * enlarges the first run of digits in the number. It picks the background and text colours
 * according to whether the plate is selected, and wires a tracked click through bindWidgetClick.
 * Colour and text steps only overwrite a view's state when a value is present.
 */
package app.galmelor

import adapters3.LayoutViewHolder
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ColorParser
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.WidgetText
import app.widget.bindWidgetClick
import app.widget.loadImageWithDimensionRes
import app.widget.bindTextAction

class GalmelorPolicyViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_galmelor_policy

    /**
     * Analytics tracker from the App instance, passed to bindWidgetClick for click events.
     */
    private val styleProvider = App.instance.analyticsTracker()
    private val plateLayout = findViewById<ConstraintLayout>(R.id.plate_view)
    private val titleView = findViewById<TextView>(R.id.title)
    private val subtitleView = findViewById<TextView>(R.id.subtitle)
    private val frontImage = findViewById<ImageView>(R.id.image_top_right)
    private val backImage = findViewById<ImageView>(R.id.image_center)

    private fun bindTitle(text: WidgetText?) {
        bindTextAction(titleView, text)
        // Enlarging runs after bindTextAction has set the text, because enlargeDigits reads the
        // view's current text; a hidden title is left untouched.
        if (titleView.visibility == View.VISIBLE) {
            titleView.enlargeDigits(R.dimen.plate_title_big_digits_size)
        }
    }

    private fun applyColors(item: PlateVO) {
        val backgroundColor: String?
        val textColor: String?
        val regionColor: String?

        if (item.isSelected) {
            backgroundColor = item.plate.selectedBackgroundColor
            textColor = item.plate.selectedTextColor
            regionColor = item.plate.selectedTextColor
        } else {
            backgroundColor = item.plate.backgroundColor
            textColor = item.plate.region?.color
            regionColor = item.plate.region?.color
        }

        // When parseColorOrNull gives null, the view keeps whatever colour it already has.
        ColorParser.parseColorOrNull(backgroundColor)?.let { UiUtils.setTintColor(plateLayout, it) }
        ColorParser.parseColorOrNull(textColor)?.let(titleView::setTextColor)
        ColorParser.parseColorOrNull(regionColor)?.let(subtitleView::setTextColor)
    }

    // Enlarges the first run of consecutive digits (at least two) in the text.
    private fun TextView.enlargeDigits(sizeRes: Int) {
        // Example "AB 123 C": the leading letters are skipped, giving firstInd=3 and lastInd=5, so
        // indices 3 to 5 are enlarged. For "A1B" lastInd stays -1, so a lone digit is left
        // unchanged.
        var firstInd = -1
        var lastInd = -1
        for (i in 0 until this.text.length) {
            if (this.text[i].isDigit()) {
                if (firstInd == -1) firstInd = i
                else lastInd = i
            } else {
                if (firstInd == -1 && lastInd == -1) continue
                else break
            }
        }
        if (firstInd == -1 || lastInd == -1) return
        val spannable = SpannableString(this.text)
        val size = resources.getDimensionPixelSize(sizeRes)
        // The span end is exclusive, hence lastInd + 1.
        spannable.setSpan(
            AbsoluteSizeSpan(size), firstInd, lastInd + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        this.text = spannable
    }

    /**
     * Any item that is not a PlateVO fails this cast with a ClassCastException.
     */
    override fun bind(item: Any) = bind(item as PlateVO)

    fun bind(item: PlateVO) {
        bindTitle(item.plate.number)
        bindTextAction(subtitleView, item.plate.region)

        frontImage.loadImageWithDimensionRes(item.plate.imageTopRight)
        backImage.loadImageWithDimensionRes(item.plate.imageCenter)

        applyColors(item)

        bindWidgetClick(
            styleProvider,
            item,
            item.plate.number?.text,
            item.plate.action,
            eventName = item.plate.eventPlateClicked
        )
    }
}
