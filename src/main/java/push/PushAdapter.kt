/*
 * Adapter for a push block's inner list. It pairs push items, their loader and error states, and
 * vertical spacers with their holder constructors, and passes the listener to BaseDelegateAdapter.
 */
package push

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.holder.SpaceVO
import app.holder.VerticalSpaceViewHolder

class PushAdapter(
    listener: (item: Any, bundle: Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PushItemVO::class to ::PushItemHolder)
        delegates.add(PushItemLoaderVO::class to ::PushItemLoaderHolder)
        delegates.add(PushItemErrorVO::class to ::PushItemErrorHolder)
        delegates.add(SpaceVO::class to ::VerticalSpaceViewHolder)
    }
}
