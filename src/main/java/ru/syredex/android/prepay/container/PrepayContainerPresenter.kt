/*
 * Picks which payment screen to open when the prepay container view first attaches, based on the
 * debt type read from the argument bundle. setArguments must run before onFirstViewAttach, because
 * both the debt type and the bundle passed to the navigator come from it. If it has not run, the
 * defaults are used: an empty bundle and FINE.
 */
package ru.syredex.android.prepay.container

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.common.canPayDebtType
import app.core.FeatureFlags
import navigation.Navigator
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter

class PrepayContainerPresenter(
    private val featureManager: FeatureFlags,
    private val navigator: Navigator.PrepayNavigator
) : BasePresenter<PrepayContainerView>() {

    private var debtType: DebtType = DebtType.FINE
    private var arguments: Bundle = bundleOf()

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
        // A missing extra_type entry falls back to FINE, as does one that is not a DebtType on
        // older releases.
        this.debtType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_type", DebtType::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_type") as? DebtType
        } ?: DebtType.FINE
    }

    override fun onFirstViewAttach() {
        // When canPayDebtType allows this type, the history screen opens. In both branches the
        // same bundle is passed on unchanged.
        if (canPayDebtType(featureManager, debtType)) {
            navigator.openPaymentWebHistory(arguments)
        } else {
            navigator.openPaymentWeb(arguments)
        }
    }
}
