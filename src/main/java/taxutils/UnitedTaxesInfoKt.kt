package taxutils

import analytics.AnalyticsTracker
import app.format.AmountFormatter
import navigation.Navigator
import ru.syredex.android.R

/**
 * Opens the information on united taxes. The tax details screen's info icon does the same pair of
 * calls under the name openSupport, so this opens the support screen.
 */
fun openUnitedTaxesInfo(navigator: Navigator) {
    navigator.payment().openSupport()
}

/**
 * Emits one parameter, the resolved string as key and from as value, as xe.showStringMessage does
 * for the details screen.
 */
fun sendUnitedTaxesInfoEvent(analyticsManager: AnalyticsTracker, stringProvider: AmountFormatter, from: String) {
    analyticsManager.emit(2131952617, mapOf(stringProvider.getString(R.string.failcommand_text) to from))
}
