/*
 * Immutable display model for one card in an ad list: colors, texts, image addresses, button
 * settings, an analytics event name and a tap action. CardItemViewHolder reads these fields when
 * binding. For most nullable fields, null either hides the matching view or leaves its current
 * styling unchanged.
 */
package ui.cards

import app.widget.AdListItem
import app.widget.Labeled

/**
 * title, amount and action are the only non-null properties. action is used as the tap target of
 * the whole card.
 */
data class CardItem(
    val background1: Int?,
    val background2: Int?,
    val iconImage: String?,
    val title: String,
    val titleColor: Int?,
    val uinText: String?,
    val uinTextColor: Int?,
    val uinBackgroundColor: Int?,
    val date: String?,
    val dateColor: Int?,
    val photoImage: String?,
    val subtitle: String?,
    val subtitleColor: Int?,
    val discountDate: String?,
    val feeText: String?,
    val amount: String,
    val amountColor: Int?,
    val buttonText: String?,
    val buttonTextColor: Int?,
    val buttonColor: Int?,
    val buttonAction: String?,
    val buttonBackgroundColor: Int?,
    val event: String?,
    val action: String
) : AdListItem, Labeled {

    /**
     * The Labeled label is the event name, so it is null whenever no event is set.
     */
    override val label: String? get() = event


    /**
     * Replaces the data-class toString and prints all 24 properties in declaration order under the
     * CardItemVO prefix.
     */
    override fun toString(): String {
        return "CardItemVO(background1=$background1, background2=$background2, iconImage=$iconImage, " +
            "title=$title, titleColor=$titleColor, uinText=$uinText, uinTextColor=$uinTextColor, " +
            "uinBackgroundColor=$uinBackgroundColor, date=$date, dateColor=$dateColor, " +
            "photoImage=$photoImage, subtitle=$subtitle, subtitleColor=$subtitleColor, " +
            "discountDate=$discountDate, feeText=$feeText, amount=$amount, amountColor=$amountColor, " +
            "buttonText=$buttonText, buttonTextColor=$buttonTextColor, buttonColor=$buttonColor, " +
            "buttonAction=$buttonAction, buttonBackgroundColor=$buttonBackgroundColor, event=$event, " +
            "action=$action)"
    }
}
