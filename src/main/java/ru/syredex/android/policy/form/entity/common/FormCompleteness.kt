package ru.syredex.android.policy.form.entity.common

import D4.g_2
import D4.i_2

/**
 * Each flag is nullable, so a missing key yields null rather than false.
 */
@i_2(generateAdapter = true)
data class FormCompleteness(

    @g_2(name = "isAutoOwnerFilled")
    val isAutoOwnerFilled: Boolean?,

    @g_2(name = "isCarFilled")
    val isCarFilled: Boolean?,

    @g_2(name = "isDriversFilled")
    val isDriversFilled: Boolean?,

    @g_2(name = "isPolicyholderFilled")
    val isPolicyholderFilled: Boolean?,

    @g_2(name = "isPhoneFilled")
    val isPhoneFilled: Boolean?
)
