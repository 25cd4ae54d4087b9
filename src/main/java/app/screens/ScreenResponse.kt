/*
 * Holds a screen's raw response string together with its Screen, Space and timestamp. The nested
 * converters map Screen and Space to and from their string values.
 */
package app.screens

import app.loaders.WidgetsLoader.Screen
import app.loaders.WidgetsLoader.Space

class ScreenResponse(
    val screen: Screen,

    val space: Space,

    val response: String,
    val timestamp: Long
) {

    companion object

    class ScreenConverter {
        fun toScreen(value: String) = Screen.fromValue(value)

        fun fromScreen(screen: Screen) = screen.value
    }

    class SpaceConverter {
        fun toSpace(value: String) = Space.fromValue(value)

        fun fromSpace(space: Space) = space.value
    }

}
