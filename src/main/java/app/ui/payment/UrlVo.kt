/*
 * Holds the address that LinkItemHolder puts into its click bundle.
 */
package app.ui.payment

class UrlVo(val url: String)
