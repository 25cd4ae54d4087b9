/*
 * Each public call builds a fixed batch of commands and hands it to executeCommands as one batch.
 * The root-level variants put BackTo(null) before the exit or the replacement in that batch.
 */
package navigation

/**
 * Роутер с основными командами навигации.
 */
open class Router : BaseRouter() {
    fun exit() {
        executeCommands(ExitCommand())
    }

    fun exitToRoot() {
        executeCommands(BackTo(null), ExitCommand())
    }

    fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

    /**
     * Each screen becomes a Forward, in the given order. No screens queues an empty batch.
     */
    fun newRootChain(vararg screens: Screen) {
        executeCommands(
            *screens
                .map { Forward(it) }
                .toTypedArray()
        )
    }

    fun backToRootAndReplace(screen: Screen) {
        executeCommands(BackTo(null), Replace(screen))
    }

    fun replaceScreen(screen: Screen) {
        executeCommands(Replace(screen))
    }

    fun sendResult(key: String, data: Any?) {
        executeCommands(ResultCommand(key, data))
    }
}
