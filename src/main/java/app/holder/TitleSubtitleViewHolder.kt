/*
 * Shows a TitleSubtitleVO in two text views and colours only the subtitle with the resolved
 * iconRes colour, so the title keeps the colour its layout gives it.
 */
package app.holder


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import app.common.getColorCompat

class TitleSubtitleViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_title_subtitle_simple

    private val titleView: TextView = findViewById(R.id.title_view) as TextView
    private val subtitleView: TextView = findViewById(R.id.subtitle_view) as TextView

    override fun bind(what: Any) {
        bindItem(what as TitleSubtitleVO)
    }

    fun bindItem(vo: TitleSubtitleVO) {
        titleView.text = vo.title
        subtitleView.apply {
            text = vo.subtitle
            // iconRes is read as a colour resource and becomes the subtitle's text colour.
            setTextColor(context.getColorCompat(vo.iconRes))
        }
    }
}
