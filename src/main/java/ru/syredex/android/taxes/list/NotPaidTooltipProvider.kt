/*
 * Looks up the not-paid tooltip text in the cached settings. It gives null if the key is missing
 * and otherwise the value's string form.
 */
package ru.syredex.android.taxes.list

import app.core.SettingsRepository
import app.core.SettingsRepository.SettingKey.TAXES_NOT_PAID_TOOLTIP

internal class NotPaidTooltipProvider(
    private val settingsRepository: SettingsRepository,
) : () -> String? {

    override fun invoke(): String? {
        return settingsRepository.getCachedSettings()[TAXES_NOT_PAID_TOOLTIP.value]?.toString()
    }
}
