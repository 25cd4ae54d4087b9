/*
 * Pairs the fines-and-orders pager result for one tab with the context offer that best fits that
 * tab's document, as one stream of Result values. buildOffers joins the pager stream with the
 * offers repository stream, and each pairing runs findOfferForType. That search falls back to
 * findAnyTypeOffer and then to an empty offer. Results are delivered on the main thread.
 */
package app.fines.loading

import app.common.observeOnMainThread
import app.core.ContextOffersRepository
import kotlinx.coroutines.rx2.asFlowable
import app.usecase.ParamHandleProducer
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.common.entities.Document
import ru.syredex.android.fines.pager.FineTabItem

class FineContextOfferUseCase(
    private val finesOrders: FinesOrdersPagerUseCase,
    private val offersManager: ContextOffersRepository
) : ParamHandleProducer<FineTabItem, FineContextOfferUseCase.Result>() {

    data class Result(val finesAndOrders: FinesOrdersPagerUseCase.Result, val contextOffer: ContextOffer)

    override fun produce(params: FineTabItem) = buildOffers(params)

    fun buildOffers(params: FineTabItem): Flowable<Result> {
        val finesOrders = finesOrders.combineItems(params)
        /**
         * The repository's offers come as a coroutine stream, so they are turned into a Flowable
         * that can be combined with the Rx pager stream.
         */
        val offers = offersManager.getFinesOffers().asFlowable()
        /**
         * combineLatest emits nothing until both sources have emitted once. After that it emits
         * again, and re-runs the offer search, whenever either source changes.
         */
        val merged = Flowable.combineLatest(
            finesOrders,
            offers,
            BiFunction<FinesOrdersPagerUseCase.Result, List<ContextOffer>, Result> { result, offer ->
                Result(result, findOfferForType(offer, params.type, params.documentNumber))
            }
        )
            .observeOnMainThread()
        return merged
    }

    // Prefers an offer bound to this document, then one for any document, then an empty offer.
    private fun findOfferForType(
        offers: List<ContextOffer>,
        type: FineTabItem.Type,
        documentId: String
    ): ContextOffer {
        // Only CAR and DL tabs map to a document type. Any other tab type returns early and skips
        // the number match, so it gets the first ANY-type offer or an empty one.
        val docType = when(type) {
            FineTabItem.Type.CAR -> Document.Type.CAR
            FineTabItem.Type.DL -> Document.Type.DL
            else -> null
        } ?: return findAnyTypeOffer(offers) ?: ContextOffer.empty()

        val typeOffer = offers.find { offer ->
            offer.documents.any {  docOne ->
                docOne.type == docType && docOne.number == documentId
            }
        }
        return typeOffer ?: findAnyTypeOffer(offers) ?: ContextOffer.empty()
    }

    private fun findAnyTypeOffer(offers: List<ContextOffer>): ContextOffer? =
        offers.find { offer -> offer.documents.any { docOne -> docOne.type == Document.Type.ANY } }

}
