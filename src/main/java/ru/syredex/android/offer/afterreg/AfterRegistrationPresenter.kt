/*
 * Holds the arguments bundle set by the dialog's factory, and on first attach shows the DialogData
 * stored in it. Cancel, close and skip all open the main screen. submitData sends the title and
 * input through the use case, and on success it opens the main screen and then hides the keyboard.
 */
package ru.syredex.android.offer.afterreg

import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import afterregusecase.SendDataUseCase
import kotlinx.parcelize.Parcelize

import ru.syredex.android.common.mvp.BasePresenter

class AfterRegistrationPresenter(
    private val sendDataUseCase: SendDataUseCase

) : BasePresenter<AfterRegistrationView>() {

    /**
     * Starts empty, so with no setArguments call onFirstViewAttach shows nothing.
     */
    private var arguments = bundleOf()

    @Parcelize
    data class DialogData(
        val image: String,
        val title: String,
        val message: String,
        val inputHint: String,
        val buttonText: String
    ) : Parcelable


    override fun onFirstViewAttach() {

        // The caller must store DialogData under this same key, or no data is shown.
        arguments.getParcelable<DialogData>("argument_dialog_data")?.let {
            viewState.showData(it)
        }
    }

    fun onCancel() = viewState.openMainScreen()

    fun onCloseClick() = viewState.openMainScreen()

    fun onSkipClick() = viewState.openMainScreen()

    fun submitData(title: String, data: String) {
        interact(
            sendDataUseCase,
            SendDataUseCase.Params(title, data)
        ) {
            request {
                viewState.openMainScreen()
                viewState.hideKeyboard()
            }
        }
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }
}
