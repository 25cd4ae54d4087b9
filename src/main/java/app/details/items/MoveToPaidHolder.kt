/*
 * Inflates the move-to-paid layout, casts each bound item to MoveToPaidVO and reports a tap
 * through the delegate callback with an empty bundle.
 */
package app.details.items

import adapters3.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import app.ui.payment.MoveToPaidVO
import ru.syredex.android.R

/** The button that marks the fine or order as paid; without its own text it keeps the default. */
class MoveToPaidHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.details_move_to_paid, parent, false)

    /**
     * Any item other than a MoveToPaidVO throws ClassCastException.
     */
    override fun bind(item: Any) = bindItem(item as MoveToPaidVO)

    private fun bindItem(item: MoveToPaidVO) {
        val button = findViewById<Button>(R.id.details_move_to_paid_button)
        // setText(Int) takes a string resource id; a null textResId falls back to
        // R.string.move_to_paid.
        button.setText(item.textResId ?: R.string.move_to_paid)
        // The listener is replaced on every bind, so a recycled view reports its current item.
        button.setOnClickListener { callback?.invoke(item, bundleOf()) }
    }

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
