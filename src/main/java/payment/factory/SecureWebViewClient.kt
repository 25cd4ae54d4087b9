package payment.factory

/** The same client under the name WebBottomSheetLayout gives it. */
typealias SecureWebViewClient = TrustManagerWebViewClient
