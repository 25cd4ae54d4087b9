/*
 * Shows the date held in OrderInfoPaidArgs when the first view attaches. setArgs must run before
 * that, because args is lateinit and reading it unset throws; a blank date shows nothing.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import app.date.view.ShowDateView
import ru.syredex.android.common.mvp.BasePresenter

class OrderInfoPaidPresenter : BasePresenter<ShowDateView>() {

    private lateinit var args: OrderInfoPaidArgs

    fun setArgs(args: OrderInfoPaidArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        if (args.data.isNotBlank()) {
            viewState.showDate(args.data)
        }
    }
}
