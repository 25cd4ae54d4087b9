package navigation

import android.os.Handler
import android.os.Looper

/**
 * Буфер команд, позволяющий получать команды от владельца, но отправлять их
 * Навигатору только в том случае, если он выставлен. Все команды выполняются
 * последовательно в главном потоке.
 */
class CommandBuffer : NavigatorHolder {
    private var navigator: CommandNavigator? = null
    private val pendingCommands: MutableList<Array<out Command>> = mutableListOf()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Если [navigator] выставлен, передаём ему команды.
     * В противном случае сохраняем их до его появления.
     */
    private fun deliverCommands(commands: Array<out Command>) {
        val nav = navigator
        if (nav != null) {
            nav.execute(commands)
        } else {
            // While no navigator is set, batches wait here in arrival order.
            pendingCommands += commands
        }
    }

    override fun setNavigator(navigator: CommandNavigator) {
        this@CommandBuffer.navigator = navigator
        // Stored batches are replayed oldest first, then cleared so they never run twice.
        for (commands in pendingCommands) {
            navigator.execute(commands)
        }
        pendingCommands.clear()
    }

    override fun removeNavigator() {
        // Later commands are buffered again until a new navigator is set.
        navigator = null
    }

    fun enqueue(commands: Array<out Command>) {
        // Posting to the main looper runs delivery on the main thread in call order, even when
        // enqueue is called from another thread.
        mainHandler.post { deliverCommands(commands) }
    }
}
