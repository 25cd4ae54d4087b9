package navigation

class RouterHolder private constructor(val router: BaseRouter) {

    /**
     * The buffer is exposed as NavigatorHolder, so a navigator owner attaches through it without reaching
     * enqueue.
     */
    val commandBuffer: NavigatorHolder
        get() = router.commandBuffer

    companion object Factory {

        fun createDefault(): RouterHolder {
            return create(Router())
        }

        fun create(customRouter: BaseRouter): RouterHolder {
            return RouterHolder(customRouter)
        }
    }
}
