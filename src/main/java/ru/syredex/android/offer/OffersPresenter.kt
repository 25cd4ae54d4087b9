package ru.syredex.android.offer

import offersview.OffersView
import offersusecase.SetOffersViewedUseCase
import ru.syredex.android.common.mvp.BasePresenter
import offertypes.OfferType

class OffersPresenter(
    private val setOffersViewedUseCase: SetOffersViewedUseCase

) : BasePresenter<OffersView>() {

    /**
     * Only GALMELOR offers are marked; onOffersMarked runs from the request callback of interact.
     */
    fun markOffersViewed() {
        interact(
            setOffersViewedUseCase, OfferType.Type.GALMELOR.value
        ) {
            request {
                viewState.onOffersMarked()
            }
        }
    }

    fun showOffers() {
        viewState.showOffersList()
    }
}
