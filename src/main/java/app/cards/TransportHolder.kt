/*
 * Shows the transport card with fixed title and subtitle strings, a bouncing pulse view, and an
 * action button. A click on the button passes the item and its id under "transport_id" to the
 * callback, if one is set. currentPulse keeps the running animator, so each rebind replaces it
 * instead of stacking another.
 */
package app.cards

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import adapters3.LayoutViewHolder
import ru.syredex.android.R

class TransportHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.card_transport

    private val titleView: TextView = findView(R.id.text_title)
    private val subtitleView: TextView = findView(R.id.text_subtitle)
    private val pulseView: View = findView(R.id.view_pulse)
    private val actionButton: Button = findView(R.id.button_action)
    private var currentPulse: ValueAnimator? = null

    /**
     * Moves the view down 24 px and back over 1500 ms, eased at both ends and repeated without
     * end. Cancelling the previous animator first keeps a single listener writing translationY.
     */
    private fun startPulse(view: View) {
        currentPulse?.cancel()
        val pulseAnimator = ValueAnimator.ofFloat(0f, 24f, 0f)
        currentPulse = pulseAnimator
        pulseAnimator.interpolator = AccelerateDecelerateInterpolator()
        pulseAnimator.repeatMode = ValueAnimator.RESTART
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.duration = 1500L
        pulseAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.translationY = value
        }
        pulseAnimator.start()
    }

    override fun bind(item: Any) {
        bindItem(item as TransportItem)
    }

    fun bindItem(item: TransportItem) {
        titleView.setText(R.string.card_transport_title)
        subtitleView.setText(R.string.card_transport_subtitle)
        startPulse(pulseView)

        actionButton.setOnClickListener {
            callback?.invoke(item, bundleOf("transport_id" to item.id))
        }
    }
}
