package adapters3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class LayoutViewHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * Parent only supplies layout params; RecyclerView attaches the returned view itself.
     */
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(getLayoutRes(), parent, false)

    override fun bind(item: Any) = Unit

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
