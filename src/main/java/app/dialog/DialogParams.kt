/*
 * Plain values for a dialog with an optional message.
 */
package app.dialog

data class DialogParams(
    val title: String,
    val message: String?,
    val positiveBtn: String,
)
