/*
 * Each public method fills in an id, title, subtitle, deep link and, where they apply, the fine or
 * tax ids and the list lines, then passes them to show. show wraps them in one Push and hands it
 * to PushNotifier. Nothing is stored between calls, so the methods can be called in any order.
 */
package ru.syredex.android.common.notification

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Tax

/**
 * Shows local notifications of the kinds the server pushes (new fines, new taxes, add INN, a link),
 * as a Push handed to PushNotifier, so a tap opens the same deep links a server push opens.
 * Each kind has its own notification id, so a new one replaces only one of its kind.
 */
class NotificationHelper(
    private val context: Context,
    private val pushNotifier: PushNotifier
) {

    fun notifyNewFine(fine: Fine) {
        show(
            ID_NEW_FINE,
            context.getString(R.string.notification_new_fine_title),
            fine.describe(),
            "syredex://app/finelist/fine?fine_id=${fine.id}",
            Push.Ids(fineIds = listOf(fine.id))
        )
    }

    /**
     * The subtitle is null and each fine becomes one line of a LIST push; the title string is
     * formatted with the count, so three fines give it 3.
     */
    fun notifyNewFines(fines: List<Fine>) {
        show(
            ID_NEW_FINES,
            context.getString(R.string.notification_new_fines_title, fines.size),
            null,
            "syredex://app/finelist",
            Push.Ids(fineIds = fines.map { it.id }),
            fines.map { it.describe() }
        )
    }

    fun notifyNewTax(tax: Tax) {
        show(
            ID_NEW_TAX,
            context.getString(R.string.notification_new_tax_title),
            tax.describe(),
            "syredex://app/taxlist/tax?tax_id=${tax.id}",
            Push.Ids(taxIds = listOf(tax.id))
        )
    }

    fun notifyNewTaxes(taxes: List<Tax>) {
        show(
            ID_NEW_TAXES,
            context.getString(R.string.notification_new_taxes_title, taxes.size),
            null,
            "syredex://app/taxlist",
            Push.Ids(taxIds = taxes.map { it.id }),
            taxes.map { it.describe() }
        )
    }

    fun notifyAddInn() {
        show(
            ID_ADD_INN,
            context.getString(R.string.notification_add_inn_title),
            context.getString(R.string.notification_add_inn_text),
            "syredex://app/profile/add_inn"
        )
    }

    /**
     * The link is both the visible text and the target of a tap.
     */
    fun notifyLink(link: String) {
        show(ID_LINK, context.getString(R.string.notification_link_title), link, link)
    }

    private fun show(
        id: Int,
        title: String,
        subtitle: String?,
        link: String,
        ids: Push.Ids? = null,
        items: List<String>? = null
    ) {
        // The items decide the push type: a non-null list, even an empty one, makes a LIST push,
        // otherwise SIMPLE. pushType carries the kind's id.
        pushNotifier.show(
            Push(
                pushType = id,
                title = title,
                subtitle = subtitle,
                type = if (items != null) Push.PushType.LIST else Push.PushType.SIMPLE,
                trackingId = "",
                action = Push.Action(link = link),
                ids = ids,
                items = items
            )
        )
    }

    /**
     * Takes the first non-null of the short description, the full description, then the ordinance
     * number.
     */
    private fun Fine.describe(): String = offenceShortDescription ?: offenceDesc ?: ordinanceNumber

    /**
     * An empty typeText falls back to the ordinance number; a blank but non-empty one is kept.
     */
    private fun Tax.describe(): String = typeText.ifEmpty { ordinanceNumber }

    private companion object {
        const val ID_NEW_FINE = 1001
        const val ID_NEW_FINES = 1002
        const val ID_NEW_TAX = 1003
        const val ID_NEW_TAXES = 1004
        const val ID_ADD_INN = 1005
        const val ID_LINK = 1006
    }
}
