package app.details.items

/**
 * One phone number in the list of PhoneNumbersDialog; NumberViewHolder shows it.
 */
data class HeaderViewHolderAlt(val number: String)
