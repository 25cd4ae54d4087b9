package profile2

import api2.ApiService
import app.usecase.ResultProducer

class LinkNamesUseCase(
    private val api: ApiService
) : ResultProducer<String>() {

    /**
     * Yields only the url of the link fetched by getGalmelorLink.
     */
    override fun produce() =
        api
            .getGalmelorLink()
            .map { it.url }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
