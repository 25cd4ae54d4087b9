/*
 * Registers two item types with their view holders on a delegate adapter that forwards holder
 * events to the given listener, so document rows and horizontal spacers can be shown.
 */
package app.ui.adapter2

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.details.items.DocumentVO
import app.details.items.DocumentViewHolder
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.factory.pairOf

internal class BasicDelegateAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(
    callback = listener
) {

    init {
        delegates += DocumentVO::class pairOf ::DocumentViewHolder
        delegates += HorizontalSpaceVO::class pairOf ::HorizontalSpaceViewHolder
    }
}
