/*
 * A WebView that reports each new vertical scroll offset to an optional callback.
 */
package ru.syredex.android.common.webviewbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr)  {

  var onScrollChangedCallback: ((Int) -> Unit)? = null

  override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
    super.onScrollChanged(x, y, oldX, oldY)
    // Only the new y offset is passed on; the horizontal and previous positions are dropped.
    onScrollChangedCallback?.invoke(y)
  }

}
