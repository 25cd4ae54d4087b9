package navigation

/** Carries out the router's commands on the screen in front. */
interface CommandNavigator {

    fun execute(commands: Array<out Command>)
}
