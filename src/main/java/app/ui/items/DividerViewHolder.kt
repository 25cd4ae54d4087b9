/*
 * Reuses ActionViewHolder unchanged under its own class, adding no behaviour.
 */
package app.ui.items

import android.view.ViewGroup
import app.holder.ActionViewHolder

class DividerViewHolder(
    parent: ViewGroup
) : ActionViewHolder(parent)
