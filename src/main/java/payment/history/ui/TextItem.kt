package payment.history.ui

/** A month header of the payment history, e.g. "March". */
data class TextItem(val text: String)
