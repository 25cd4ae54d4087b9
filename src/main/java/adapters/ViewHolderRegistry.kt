/*
 * Pairs two item classes with holder constructor references using pairOf, and appends each pair to
 * the inherited delegates list during construction.
 */
package adapters

import adapters3.BaseDelegateAdapter
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.factory.pairOf
import deduction.DeductionHolder
import deduction.DeductionItem

class ViewHolderRegistry : BaseDelegateAdapter() {

    init {
        delegates += DeductionItem::class pairOf ::DeductionHolder
        delegates += HorizontalSpaceVO::class pairOf ::HorizontalSpaceViewHolder
    }
}
