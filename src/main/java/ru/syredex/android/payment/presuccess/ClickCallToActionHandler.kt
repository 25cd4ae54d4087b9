package ru.syredex.android.payment.presuccess

import android.os.Bundle

/**
 * Forwards every call-to-action click and its args, unchanged, to onItemClick.
 */
internal class ClickCallToActionHandler(
    private val presenter: QuaveTroPresenter
) : Function2<Any, Bundle, Unit> {

    override fun invoke(item: Any, args: Bundle) {
        presenter.onItemClick(item, args)
    }

}
