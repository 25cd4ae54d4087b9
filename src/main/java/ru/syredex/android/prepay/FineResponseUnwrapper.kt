/*
 * Pulls the fine carried inside a network fine response, for use as a mapping step from response
 * to fine.
 */
package ru.syredex.android.prepay

import kotlin.jvm.functions.Function1
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.network.response.FineResponse

internal object FineResponseUnwrapper : Function1<FineResponse, Fine> {
    override fun invoke(it: FineResponse): Fine =
            it.fine
}
