package ui.bank

import ru.syredex.android.common.network.response.Bank

/** One bank of the SBP bank list; the holder shows the bank's installed app. */
data class SbpBankItem(val bank: Bank)
