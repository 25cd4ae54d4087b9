package taxitems

import androidx.annotation.StringRes

/** Takes the offer slot of the taxes list when there is no offer and no united tax. */
class NoTaxesVO

/** A notice row of the taxes list; textRes is the text shown. */
data class NoticeVO(@StringRes val textRes: Int)

/** The search found no tax: the row offers to add an INN, search one by passport or pay by order. */
object SearchEmptyVO

/** The spacer that closes a section of the taxes list. */
object SpacerVO

/** A line of text under the united tax block (TaxesUnitedBottomPartAdapter). */
data class TaxesUnitedBottomPartAdapterVO(val text: String)
