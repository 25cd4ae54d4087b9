/*
 * Wraps a ContainerNavigator for one activity container; attach hands it to the holder's
 * commandBuffer, and detach removes it from there.
 */
package app.navigation3

import androidx.fragment.app.FragmentActivity
import navigation.NavigatorHolder
import navigation.RouterHolder
import navigator.ContainerNavigator

class RouterNavigator(
    cicerone: RouterHolder,
    activity: FragmentActivity,
    containerId: Int) {

    private val router: NavigatorHolder = cicerone.commandBuffer

    /**
     * Built once at construction, so every attach installs the same navigator instance.
     */
    private val container: ContainerNavigator = ContainerNavigator(activity, containerId)

    fun detach() {
        router.removeNavigator()
    }

    fun attach() {
        router.setNavigator(container)
    }
}
