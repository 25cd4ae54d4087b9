/*
 * Row holder for a not-found message: it shows the message text and a link line, and a click on
 * the link reports a message built from that text and the search query.
 */
package app.util.singletons

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.UiUtils
import app.ui.factory.pairOf

class MessageHolder(parent:ViewGroup): LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.message_item

    private val messageView = findViewById<TextView>(R.id.message)

    private val linkView = findViewById<TextView>(R.id.link)

    override fun bind(item: Any) {
        item as NotFoundVO
        // A null message falls back to the template_not_found string, and that same fallback is
        // what the click reports.
        val messageText = item.message ?: context.getString(R.string.template_not_found)

        messageView.text = messageText

        val linkText = context.getString(R.string.place_not_found_link)
        val linkTemplate = context.getString(R.string.place_not_found_template, linkText)

        UiUtils.setClickableText(linkView, linkTemplate, linkText){
            // The built text is sent under the key "message", together with the item.
            val set = context.getString(R.string.set_place_template, messageText, item.query)
            callback?.invoke(item, bundleOf(pairOf("message" ,set)))
        }

    }
}
