/*
 * Wraps a Bank so the adapter routes it to its view holder.
 */
package payment

import ru.syredex.android.common.network.response.Bank

class BankItem(val bank: Bank)
