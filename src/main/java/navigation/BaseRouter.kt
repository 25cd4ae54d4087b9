/*
 * Routers queue command batches on their own buffer.
 */
package navigation

abstract class BaseRouter {
    val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.enqueue(commands)
    }
}
