/*
 * Marks the start of loading: the current millisecond time becomes the session start, and photos
 * switch to LOADING.
 */
package ru.syredex.android.fines.details

import app.details.items.PhotosVO

class LoadingStartAction(
    private val presenter: ZenneRoPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.setSessionStartedAt(System.currentTimeMillis())
        presenter.setPhotosState(PhotosVO.LoadState.LOADING)
    }
}
