package navigation

/** Holds the navigator of the screen in front; commands wait while there is none. */
interface NavigatorHolder {

    fun setNavigator(navigator: CommandNavigator)

    fun removeNavigator()
}
