/*
 * Carries one enabled flag, true by default, for a toggle row.
 */
package app.ui.payment

class ToggleItem(
    val enabled: Boolean = true
)
