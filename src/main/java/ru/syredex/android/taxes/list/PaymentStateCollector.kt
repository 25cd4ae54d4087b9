/*
 * Reacts to tax refresh states. A loaded state reloads banners with true. An error reloads them
 * with false and passes the throwable to UiUtils.ignoreError. Any other state does nothing.
 */
package ru.syredex.android.taxes.list

import app.common.UiUtils
import kotlinx.coroutines.flow.FlowCollector
import app.profile4.TaxPreloadRepository.RefreshState

internal class PaymentStateCollector(
    private val presenter: TaxesListPresenter
) : FlowCollector<RefreshState> {

    override suspend fun emit(value: RefreshState) {
        when (value) {
            is RefreshState.Loaded -> {
                presenter.loadBanners(true)
            }

            is RefreshState.Error -> {
                presenter.loadBanners(false)
                UiUtils.ignoreError(value.throwable)
            }

            else -> {}
        }
    }
}
