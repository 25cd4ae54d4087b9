package navigation

/**
 * Возврат к необходимому экрану.
 */
data class BackTo(val screen: Screen?) : Command
