/*
 * Drives a BaseView's loading and error states for a request, asking the lambda for the view on
 * every call.
 */
package app.base2

import android.os.Bundle
import androidx.core.os.bundleOf
import api2.InternalServerException
import app.common.UiUtils

class LoadingStateController(private val view: () -> BaseView) {
    fun showLoading(){
        view().showContent()
    }
    fun showError(throwable: Throwable){
        UiUtils.ignoreError(throwable)
        view().showContent()
        // Only an InternalServerException carries its message to the view; any other error sends
        // an empty bundle.
        val error = if (throwable is InternalServerException){
            bundleOf("error_message" to throwable.error.message)
        }else Bundle.EMPTY
        view().showError(error)
    }
    fun hideLoading(){
        view().showLoading()
    }
}
