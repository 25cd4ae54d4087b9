package ru.syredex.android.carbox.meldetro.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.TargetScreen

/**
 * Read from extras under "extra_meldetro_init_data". Which URL is needed depends on targetScreen.
 */
@Parcelize
internal data class MeldetroInitData(
    val targetScreen: TargetScreen,
    val profileUrl: String? = null,
    val orderUrl: String? = null
) : Parcelable
