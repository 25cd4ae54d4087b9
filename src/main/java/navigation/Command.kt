package navigation

/** A navigation step the router hands to the navigator. */
interface Command

/** Opens the screen on top of the current one. */
data class Forward(val screen: Screen) : Command

/** Puts the screen in place of the current one. */
data class Replace(val screen: Screen) : Command

/** Leaves the current screen. */
class ExitCommand : Command
