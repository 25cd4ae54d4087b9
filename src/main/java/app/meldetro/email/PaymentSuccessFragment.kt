/*
 * Shows a success screen whose action button finishes the whole hosting activity rather than
 * popping this fragment.
 */
package app.meldetro.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.ListItemBinding

class PaymentSuccessFragment : BaseViewBindingFragment<ListItemBinding>() {

    private fun onCloseClick(view: View) {
        // Does nothing if the fragment is already detached from its activity.
        activity?.finish()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListItemBinding {
        return ListItemBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.actionButton.setOnClickListener(::onCloseClick)
    }
}
