/*
 * Renders one push item and wires its click to analytics. The item shows a title, a two-color
 * background, an optional close icon, subtitle, amount, struck-through old amount and discount
 * badge. bind fills every part from a PushItemVO. Each optional part has its own setter, which
 * shows the view when the value is present and sets it to GONE otherwise. A recycled holder
 * therefore never leaves a stale part visible.
 */
package push

import adapters3.LayoutViewHolder
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.formatAmount
import app.common.setImageTint
import app.common.setTintColor
import app.widget.applyBackground
import app.widget.bindWidgetClick
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class PushItemHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    /**
     * Analytics tracker from the app component, handed to bindWidgetClick on every bind.
     */
    private val repository = App.component().analyticsTracker()

    private val titleView = findViewById<TextView>(R.id.tv_title)
    private val iconView = findViewById<ImageView>(R.id.iv_icon)
    private val subtitleView = findViewById<TextView>(R.id.tv_subtitle)
    private val amountView = findViewById<TextView>(R.id.tv_amount)
    private val crossedAmountView = findViewById<TextView>(R.id.tv_crossed_amount)
    private val discountView = findViewById<TextView>(R.id.tv_discount)

    override val layoutRes
        get() = R.layout.item_push

    override fun bind(item: Any) = bind(item as PushItemVO)

    fun bind(item: PushItemVO) {
        titleView.text = item.title
        itemView.applyBackground(
            item.background1,
            item.background2,
            R.dimen.radius_12
        )
        // closeColor controls the icon: null hides it, otherwise it is shown tinted with that
        // color.
        setIcon(item.closeColor)
        setSubtitle(item.subtitle)
        setAmount(item.amount)
        setCrossedAmount(item.crossedAmount, item.crossedAmountColor)
        setTextColor(item.textColor)
        setDiscount(item.discount, item.discountBackground, item.discountColor)

        // The click setup receives the tracker, the item, its title, action and amount.
        bindWidgetClick(
            repository,
            item,
            item.title,
            item.action,
            item.amount,
        )
    }

    private fun setAmount(amount: Long?) {
        if (amount != null) {
            amountView.text = amount.formatAmount(context)
            amountView.visibility = View.VISIBLE
        } else {
            amountView.visibility = View.GONE
        }
    }

    private fun setIcon(color: Int?) {
        if (color != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageTint(color)
        } else {
            iconView.visibility = View.GONE
        }
    }

    private fun setCrossedAmount(amount: Long?, color: Int?) {
        if (amount != null) {
            crossedAmountView.text = amount.formatAmount(context)
            // OR keeps the existing paint flags and adds strike-through; reapplying it on a
            // recycled view changes nothing, since the bit is already set.
            crossedAmountView.paintFlags =
                crossedAmountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A null color keeps whatever text color the view already had, for example from an
            // earlier bind.
            color?.let { crossedAmountView.setTextColor(it) }
            crossedAmountView.visibility = View.VISIBLE
        } else {
            crossedAmountView.visibility = View.GONE
        }
    }

    private fun setDiscount(text: String?, background: Int?, color: Int?) {
        if (text != null) {
            discountView.text = text
            discountView.visibility = View.VISIBLE
            // Background tints the badge and color sets its text; either one is skipped when null.
            background?.let { discountView.setTintColor(it) }
            color?.let { discountView.setTextColor(it) }
        } else {
            discountView.visibility = View.GONE
        }
    }

    private fun setSubtitle(text: String?) {
        if (text != null) {
            subtitleView.text = text
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * Only title, subtitle and amount get this color. A null keeps their current colors, and the
     * crossed amount and discount keep their own.
     */
    private fun setTextColor(color: Int?) {
        if (color != null) {
            titleView.setTextColor(color)
            subtitleView.setTextColor(color)
            amountView.setTextColor(color)
        }
    }
}
