/*
 * Shows a fine on a map. restoreFine reads the fine from the arguments, and the first view attach
 * sets up the map, the title and an analytics screen event. showFineOnMap then places the marker
 * and moves the camera.
 */
package ru.syredex.android.fines.details.map

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import app.map.MapView2
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.BasePresenter

class MapPresenter(private val analyticsManager: AnalyticsTracker) : BasePresenter<MapView2>() {

    private var fine: Fine? = null

    /**
     * Переместить камеру на штраф
     */
    private fun moveCameraToFine(fine: Fine) {
        // Falls back to gibddCoordinates only when coordinates is null. For example, present
        // coordinates give zoom 16 on them, while absent ones give zoom 11 on gibddCoordinates; if
        // both are null the camera stays put.
        val isUseGibddCoordinates = fine.coordinates == null
        val targetCoordinates = if (isUseGibddCoordinates) fine.gibddCoordinates else fine.coordinates
        if (targetCoordinates == null) return //На всякий пожарный

        val zoom = if (isUseGibddCoordinates) 11f else 16f
        viewState.moveCamera(targetCoordinates, zoom)
    }

    /**
     * Поставить маркер на штраф на карте
     */
    private fun showFineMarker(fine: Fine) {
        // The marker uses only coordinates, so with the gibddCoordinates fallback the camera moves
        // but no marker is set.
        val coords = fine.coordinates ?: return
        viewState.setMarker(coords)
    }

    /**
     * Отправить событие аналитики
     */
    private fun showMessage() {
        val message = R.string.fine_map_hint_message
        analyticsManager.trackScreen(message)
    }

    // -------------------------------------------------------------------------------------------
    //  Input methods
    // -------------------------------------------------------------------------------------------

    fun close() = viewState.backPressed()

    /**
     * Настроить отображение карты
     */
    fun showFineOnMap() {
        fine?.let {
            showFineMarker(it)
            moveCameraToFine(it)
        }
    }

    /**
     * Восстановить данные штрафа
     */
    fun restoreFine(arguments: Bundle) {
        // From API 33 the typed lookup is used, and before it a safe cast, so a missing or
        // mistyped value leaves fine null.
        fine = if (SDK_INT >= TIRAMISU) {
            arguments.getParcelable(EXTRA_FINE, Fine::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(EXTRA_FINE) as? Fine
        }
    }

    override fun onFirstViewAttach() {
        viewState.attachMap()
        viewState.setTitle(fine?.ownerDisplayName)
        showMessage()
    }

    companion object {

        const val EXTRA_FINE = "extra_fine"
    }
}
