package holder

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R

class TransportHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_transport

    private val titleView: TextView = findView(R.id.tv_title) as TextView
    private val iconView: ImageView = findView(R.id.iv_icon) as ImageView

    private val subtitleView: TextView = findView(R.id.tv_subtitle) as TextView
    private val errorView: TextView = findView(R.id.tv_error) as TextView
    private val hintView: TextView = findView(R.id.tv_hint) as TextView
    private val dividerView: View = findView(R.id.v_divider)

    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter passes anything other than a TransportVO.
        bindItem(item as TransportVO)
    }

    fun bindItem(item: TransportVO) {
        iconView.setImageResource(item.icon)
        titleView.text = item.title

        // The divider is shown only when an error message exists, and the hint text holds the
        // error message only in that case; otherwise it is cleared.
        if (item.errorMessage != null) {
            dividerView.visibility = View.VISIBLE
            hintView.text = item.errorMessage
        } else {
            dividerView.visibility = View.GONE
            hintView.text = ""
        }

        // The subtitle goes to the regular view when a plate number is known, otherwise to the error view
        subtitleView.visibility = if (item.hasGrz) View.VISIBLE else View.GONE
        errorView.visibility = if (item.hasGrz) View.GONE else View.VISIBLE

        // Exactly one of subtitleView and errorView is visible, and only the visible one receives
        // the subtitle.
        if (item.hasGrz) {
            subtitleView.text = item.subtitle
        } else {
            errorView.text = item.subtitle
        }

        itemView.setOnClickListener {
            // Bundle.EMPTY is a shared, unmodifiable instance, so the callback must not write into
            // it.
            callback?.invoke(item, Bundle.EMPTY)
        }
    }

}
