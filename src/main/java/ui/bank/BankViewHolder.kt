/*
 * Row holder that fills a card with an installed app's icon and label, looked up by the bank's
 * package name; a row click hands the item and an empty Bundle to the shared callback.
 */
package ui.bank

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardItemBinding2

class BankViewHolder(parent: ViewGroup) :
    BindingViewHolder<CardItemBinding2>(parent) {

    override fun createBinding(parent: ViewGroup): CardItemBinding2 {
        return CardItemBinding2.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        // An item of any other type throws ClassCastException here; BanksAdapter routes only
        // SbpBankItem to this holder.
        with(item as SbpBankItem) {
            bindItem(this)
        }
    }

    fun bindItem(item: SbpBankItem) {
        // An item without a package name gets an empty row with no click action.
        val packageName = item.bank.packageName ?: run {
            binding.iconView.setImageDrawable(null)
            binding.titleView.text = null
            itemView.setOnClickListener(null)
            return
        }
        val packageManager = context.packageManager
        // getApplicationIcon and getApplicationInfo throw NameNotFoundException for a package that
        // is not installed, and nothing here catches it.
        binding.iconView.setImageDrawable(packageManager.getApplicationIcon(packageName))
        binding.titleView.text =
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }

    }
}
