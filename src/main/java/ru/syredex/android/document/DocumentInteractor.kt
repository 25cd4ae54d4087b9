/*
 * Turns a document type into that document's URL as a Single observed on the main thread. produce
 * forwards to loadDocument. Three types fetch a DocumentResponse from the API, the others use a
 * fixed one, and UrlExtractor takes its url.
 */
package ru.syredex.android.document

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import app.usecase.ParamResultProducer

class DocumentInteractor(
    private val api: ApiService
) : ParamResultProducer<DocumentPresenter.Type, String>() {

    override fun produce(params: DocumentPresenter.Type): Single<String> = loadDocument(params)

    /**
     * fromCallable defers the branch choice until subscription, so each subscription calls the API
     * again for the remote types.
     */
    fun loadDocument(params: DocumentPresenter.Type): Single<String> = Single.fromCallable { params }
        .flatMap {
            // The when is exhaustive over Type. The API branches return from flatMap directly, so
            // only the fixed responses reach Single.just below.
            val response = when (it) {
                DocumentPresenter.Type.OFFER -> return@flatMap api.getOfferDocument()
                DocumentPresenter.Type.PRIVACY_POLICY -> return@flatMap api.getPrivacyPolicy()
                DocumentPresenter.Type.PERSONAL_DATA_POLICY -> return@flatMap api.getPersonalDataPolicy()
                DocumentPresenter.Type.MELDETRO_OFFER -> DocumentResponse("https://fuel-partner.example/offer/offer.html")
                DocumentPresenter.Type.MELDETRO_GAS_FILLING_RULES -> DocumentResponse("https://promo.app-host.example/gas-rules")
                DocumentPresenter.Type.MELDETRO_DISCOUNT_RULES -> DocumentResponse("https://app-host.example/static/documents/action_fuel.html")
                DocumentPresenter.Type.PERSONAL_DATA_AGREEMENT -> DocumentResponse("https://app-host.example/static/documents/pd_agreement.html")
                DocumentPresenter.Type.YANDEX_MAP_TERMS_OF_USE -> DocumentResponse("https://yandex.ru/legal/maps_termsofuse")
            }
            Single.just(response)
        }
        .map(UrlExtractor)
        .observeOnMainThread()

    /**
     * A single shared mapper from a response to its url.
     */
    private object UrlExtractor : (DocumentResponse) -> String {
        override fun invoke(response: DocumentResponse): String = response.url
    }

    companion object
}
