package navigation

class RouterHolder private constructor(val router: BaseRouter) {

    /**
     * The buffer is exposed as Router, so a navigator owner attaches through it without reaching
     * enqueue.
     */
    val commandBuffer: Router
        get() = router.commandBuffer

    companion object Factory {

        fun createDefault(): RouterHolder {
            return create(Router2())
        }

        fun create(customRouter: BaseRouter): RouterHolder {
            return RouterHolder(customRouter)
        }
    }
}
