package app.common

import app.core.FeatureFlags
import ru.syredex.android.common.entities.DebtType

/** Whether paying this debt type in the app is switched on: fines by feature 301, taxes by 166. */
fun canPayDebtType(featureFlags: FeatureFlags, debtType: DebtType): Boolean = when (debtType) {
    DebtType.FINE -> featureFlags.hasFeature(301)
    DebtType.TAX -> featureFlags.hasFeature(166)
}
