/*
 * Satisfies Navigator.ProfileNavigator with an empty body; only the interface's own members apply.
 */
package app.navigation

import navigation.Navigator
import navigation.Router

class RouterProfileNavigator(private val router: Router) : Navigator.ProfileNavigator
