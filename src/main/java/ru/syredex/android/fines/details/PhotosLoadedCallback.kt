/*
 * Photo load success handler that marks photos COMPLETE with the received list and then calls
 * trackSessionEnd.
 */
package ru.syredex.android.fines.details

import app.details.items.PhotosVO

class PhotosLoadedCallback(
    private val presenter: ZenneRoPresenter
) : (List<PhotoVO>) -> Unit {

    override fun invoke(photos: List<PhotoVO>) {
        presenter.updatePhotos(PhotosVO.LoadState.COMPLETE, photos)
        presenter.trackSessionEnd()
    }
}
