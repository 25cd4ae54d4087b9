package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView the payment pages load in. */
class PaymentWebView(
    context: Context,
    attrs: AttributeSet
) : WebView(context, attrs)
