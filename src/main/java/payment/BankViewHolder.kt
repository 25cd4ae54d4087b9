/*
 * Binds a BankItem to a row showing the icon and label of the installed app named by the bank's
 * package name, and reports taps through the adapter callback with the row position in a Bundle.
 * Views are cleared first, so a recycled row never keeps a previous bank's icon, text or listener.
 */
package payment

import adapters3.LayoutViewHolder
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import ru.syredex.android.R

class BankViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    @LayoutRes
    override val layoutRes = R.layout.list_item_bank

    private val packageManager: PackageManager = context.packageManager
    private var bankIcon: ImageView = findView(R.id.bankIcon) as ImageView
    private var bankTitle: TextView = findView(R.id.title) as TextView

    override fun bind(item: Any) = bindBank(item as BankItem)

    fun bindBank(item: BankItem) {
        bankIcon.setImageDrawable(null)
        bankTitle.text = null
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        // Without a package name the row stays blank and unclickable.
        item.bank.packageName?.let { packageName ->
            bankIcon.setImageDrawable(packageManager.getApplicationIcon(packageName))
            bankTitle.text = packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, 0)
            )
            with(itemView) {
                // Setting a listener also makes the row clickable again.
                setOnClickListener {
                    onBankClick(item)
                }
            }
        }
    }

    private fun onBankClick(item: BankItem) {
        // The position is read at click time, so it reflects moves since binding.
        callback?.invoke(item, bundleOf(BANK_ITEM_INDEX to holder.adapterPosition))
    }

    companion object {
        private const val BANK_ITEM_INDEX = "bank_item_index"
    }
}
