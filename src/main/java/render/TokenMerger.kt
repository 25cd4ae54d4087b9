/*
 * Combines two tokens into a new ExistingToken and leaves both inputs unchanged.
 */
package render

import reuse.ExistingToken
import reuse.TaxSyncModel

/**
 * Item and child index come from the new token; the view and parent token are kept from the
 * existing one.
 */
fun mergeTokens(existingToken: ExistingToken, newToken: TaxSyncModel): ExistingToken {
    val div = newToken.item
    val view = existingToken.view
    val parent = existingToken.parentToken
    val index = newToken.childIndex
    return ExistingToken(div, index, view, parent)
}
