/*
 * Turns the stored popup entity into a DocPopup using the presenter's Moshi instance. If toPopup
 * yields anything other than a DocPopup, the cast throws.
 */
package ru.syredex.android.taxes.list

import app.popup.data.DocPopupEntity
import ru.syredex.android.main.popup.v2.item.core.DocPopup

internal class DocPopupProvider(
    private val docPopupEntity: DocPopupEntity,
    private val presenter: TaxesListPresenter,
) : suspend () -> DocPopup? {

    override suspend fun invoke(): DocPopup {
        return docPopupEntity.toPopup(presenter.moshi) as DocPopup
    }
}
