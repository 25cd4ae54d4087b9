/*
 * Makes the map state's list visible whenever it is invoked as a no-argument function.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import app.carbox.MapState

internal class ClearCacheAction(private val mapState: MapState) : () -> Unit {
    override fun invoke() {
        mapState.setListVisible(true)
    }
}
