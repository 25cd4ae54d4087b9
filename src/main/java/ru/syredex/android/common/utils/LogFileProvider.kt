/*
 * A FileProvider subclass that adds nothing to FileProvider's own behaviour.
 */
package ru.syredex.android.common.utils

import androidx.core.content.FileProvider

class LogFileProvider : FileProvider()
