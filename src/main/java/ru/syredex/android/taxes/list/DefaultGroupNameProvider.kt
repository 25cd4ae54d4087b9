/*
 * Reads the default tax group name from the cached settings. It returns null when the key is
 * absent, and otherwise the value's toString.
 */
package ru.syredex.android.taxes.list

import app.core.SettingsRepository
import app.core.SettingsRepository.SettingKey

internal class DefaultGroupNameProvider(
    private val settingsRepository: SettingsRepository,
) : () -> String? {

    override fun invoke(): String? {
        return settingsRepository.getCachedSettings()[SettingKey.TAXES_DEFAULT_GROUP_NAME.value]?.toString()
    }
}
