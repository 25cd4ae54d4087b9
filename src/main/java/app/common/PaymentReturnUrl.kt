package app.common

/**
 * The payment pages end on a page under this prefix (success or failure); the presenter tells the
 * two apart by the exact URL.
 */
val String.isPaymentReturnUrl: Boolean
    get() = startsWith("https://goauto.pro/fuel/payment/")
