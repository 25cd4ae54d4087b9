/*
 * Holds a Div, the View rendered for it, and a private position.
 */
package app.pager

import android.view.View
import com.yandex.div2.Div

internal class DivViewData(private val position: Int, val div: Div, val view: View)
