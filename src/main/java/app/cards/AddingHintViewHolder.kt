/*
 * Renders a hint row in the card list: the bound item's count decides which hint string shows and
 * whether the icon is visible, and the button always opens the adding screen for a transport
 * document.
 */
package app.cards

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.menu.DocumentType
import ru.syredex.android.R
import ru.syredex.android.profile.top.adding.AddingActivity

class AddingHintViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_card_hint_view

    private val hintIcon: ImageView = findView(R.id.iv_adding_hint) as ImageView
    private val hintText: TextView = findView(R.id.tv_title) as TextView
    private val addButton: Button = findView(R.id.btn_adding_hint) as Button

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter binds any item other than
        // AddingHintItem to this holder.
        render(item as AddingHintItem)
    }

    fun render(hintItem: AddingHintItem) = with(hintItem) {
        val isEmpty = count == 0
        // A count of 0 shows the add hint with the icon; any other count, for example 3, shows the
        // other hint and hides the icon.
        val hint = if (isEmpty) R.string.card_hint_add else R.string.card_hint_brk

        hintIcon.isVisible = isEmpty
        hintText.text = context.getString(hint)
        addButton.setOnClickListener {
            context.startActivity(AddingActivity.createIntent(context, DocumentType.TRANSPORT))
        }
    }
}
