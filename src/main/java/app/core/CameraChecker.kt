/*
 * Asks the camera service for each camera ID and reports whether at least one lens faces
 * backwards.
 */
package app.core

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class CameraChecker(private val context: Context) {

    /**
     * Проверка наличия задней камеры
     *
     * @return true, если задняя камера есть, иначе - false
     */
    fun hasBackCamera(): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // map reads the characteristics of every camera before any is checked, so there is no
        // early exit; with no cameras the result is false.
        return cameraManager.cameraIdList.map {
            val characteristics = cameraManager.getCameraCharacteristics(it)
            characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        }.any { it }
    }
}
