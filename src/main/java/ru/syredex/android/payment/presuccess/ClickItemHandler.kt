package ru.syredex.android.payment.presuccess

import android.os.Bundle

/**
 * Forwards every item click and its args, unchanged, to onItemAction.
 */
internal class ClickItemHandler(
    private val presenter: QuaveTroPresenter
) : Function2<Any, Bundle, Unit> {

    override fun invoke(item: Any, args: Bundle) {
        presenter.onItemAction(item, args)
    }

}
