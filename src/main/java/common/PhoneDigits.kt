package common

import app.common.UiUtils

/** The digits of the text, in order; the "+7 (...)" mask characters drop out. */
fun String.getDigits(): String = UiUtils.extractDigits(this)

/** Called on the digits of a phone number; the answer of UiUtils.isInvalidLength. */
fun String.isIncorrectLength(): Boolean = UiUtils.isInvalidLength(this)
