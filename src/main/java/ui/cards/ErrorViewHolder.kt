/*
 * Shows the i_card_error layout. All error behavior comes from WidgetErrorViewHolder.
 */
package ui.cards

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

@Suppress("LeakingThis")
class ErrorViewHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {

    override val layoutRes: Int = R.layout.i_card_error
}
