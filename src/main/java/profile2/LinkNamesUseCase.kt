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
            .o { it.url }
            .v(P6.a_2.c())
            .p(s6.a_2.a())
}
