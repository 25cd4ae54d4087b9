/*
 * Wraps a BindingHolder in a private constructor property, with no body.
 */
package div.holder

import div.view.BindingHolder

class DivViewHolder(
    private val div2View: BindingHolder
)
