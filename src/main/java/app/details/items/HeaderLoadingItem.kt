/*
 * Mutable header data; a null field makes HeaderLoadingHolder show a placeholder image instead of
 * text.
 */
package app.details.items

import android.text.SpannableStringBuilder

data class HeaderLoadingVO(var name: SpannableStringBuilder? = null,
                           var description: String? = null)
