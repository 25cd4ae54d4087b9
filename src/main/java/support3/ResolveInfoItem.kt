/*
 * Holds a row's title and icon plus package, class and URL strings, defaulting to empty or null.
 */
package support3

import android.graphics.drawable.Drawable

class ResolveInfoItem(
    val title: String = "",
    val icon: Drawable? = null,
    val packageName: String = "",
    val className: String = "",
    val url: String = "",
    val alternativeUrl: String = ""
)
