/*
 * Photo load error handler that always sets photos to ERROR and picks a message by error type. The
 * messageAllowed flag is passed through to the presenter, which decides whether to show it.
 */
package ru.syredex.android.fines.details

import api2.InternalServerException
import api2.NoBannerException
import app.details.items.PhotosVO
import ru.syredex.android.R

class PhotosErrorCallback(
    private val presenter: ZenneRoPresenter,
    private val messageAllowed: Boolean
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // A server error uses its own message, or an empty string when that is null.
        // NoBannerException uses err_no_banner, and anything else uses err_no_internet.
        if (error is InternalServerException) {
            presenter.setPhotosState(PhotosVO.LoadState.ERROR)
            presenter.showMessageIfAllowed(messageAllowed, error.error.message ?: "")
        } else {
            presenter.setPhotosState(PhotosVO.LoadState.ERROR)
            val message = presenter.stringProvider.getString(
                if (error is NoBannerException) R.string.err_no_banner else R.string.err_no_internet
            )
            presenter.showMessageIfAllowed(messageAllowed, message)
        }
    }
}
