/*
 * Holds the optional string resource for the ButtonHolder label; null selects the default text.
 */
package app.ui.payment

data class MoveToPaidVO(val textResId: Int?)
