package ru.syredex.android.profile.transport.sts.address.entities

import D4.g_2
import D4.i_2

/**
 * options can't be null, and the adapter throws if it is null or absent.
 */
@i_2(generateAdapter = true)
data class AddressResponse(

    @g_2(name = "options")
    val options: List<String>,

)
