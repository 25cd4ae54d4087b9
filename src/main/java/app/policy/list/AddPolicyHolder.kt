/*
 * Row holder for the add-policy entry; whatever item it is bound to, a tap on the row calls
 * onAddPolicyClick.
 */
package app.policy.list

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class AddPolicyHolder(
        parent: ViewGroup,
        private val onAddPolicyClick: () -> Unit
) : LayoutViewHolder(parent) {

    private val layoutResId = R.layout.item_policy_add_policy

    override fun bind(anything: Any) {
        // The cast throws ClassCastException unless the adapter passes an Instances item.
        bindAddItem(anything as Instances)
    }

    override val layoutId: Int
        get() = layoutResId

    fun bindAddItem(item: Instances) {
        itemView.setOnClickListener {
            onAddPolicyClick()
        }
    }
}
