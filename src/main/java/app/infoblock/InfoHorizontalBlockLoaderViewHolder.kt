/*
 * Shows the horizontal loading card layout, which serves both a loader and a placeholder; no bind
 * logic is declared here.
 */
package app.infoblock

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/**
 * Универсальный вью-холдер для лоадера или плейсхолдера
 */
class InfoHorizontalBlockLoaderViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutRes = R.layout.view_horizontal_loading_card
}
