/*
 * Binds a TaxesUnitedBottomPartVO to a panel with two buttons, each with a label and an optional
 * icon. Presses go to the callback with the item and a bundle that holds a ClickTaxUnitedAction
 * under click_tax_united_action. The first button reports only after its icon finishes a short
 * rotation.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.resetRotation
import app.common.rotateView
import app.common.setImageOrHide
import app.ui.binding.LinearPanelBinding
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.ClickTaxUnitedAction

internal class TaxesUnitedViewHolder(parent: ViewGroup) :
    BindingViewHolder<LinearPanelBinding>(parent) {
    override fun createBinding(parent: ViewGroup) = LinearPanelBinding.inflate(LayoutInflater.from(context), parent, false)

    private fun dispatchAction(item: TaxesUnitedBottomPartVO, action: ClickTaxUnitedAction) {
        callback?.invoke(item, bundleOf("click_tax_united_action" to action))
    }

    override fun bind(item: Any) = bindItem(item as TaxesUnitedBottomPartVO)

    fun bindItem(item: TaxesUnitedBottomPartVO) {
        binding.run {
            label1.text = item.textButton1
            container1.setOnClickListener {
                // The first button's action is sent once the rotation animation ends.
                image1.rotateView(true, duration = 100L, callback = {
                    dispatchAction(item, ClickTaxUnitedAction.FIRST_BUTTON)
                })
            }
            image1.run {
                // Runs on each bind before the icon is set, so a reused view starts from its reset
                // rotation.
                resetRotation()
                setImageOrHide(item.button1IconRes)
            }
            container2.setOnClickListener {
                // The second button dispatches at once, with no animation.
                dispatchAction(item, ClickTaxUnitedAction.SECOND_BUTTON)
            }
            label2.text = item.textButton2
            image2.setImageOrHide(item.button2IconRes)
        }
    }
}
