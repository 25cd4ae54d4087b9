/*
 * Drives an address search screen: typed text flows through a debounced subject, each query
 * cancels the previous AddressLoader lookup, and results are both shown as rows and cached as
 * strings so a clicked row maps back to its text by position. The pipeline starts in
 * onFirstViewAttach, so text sent earlier is dropped by the PublishSubject.
 */
package ru.syredex.android.profile.transport.sts.address

import android.os.Bundle
import address.ui.SearchView
import gd.itemadapter.AddressItem
import app.address.AddressLoader
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import ru.syredex.android.common.mvp.BasePresenter
import java.util.concurrent.TimeUnit

class AddressPresenter(
    private val getAddressUseCase: AddressLoader
) : BasePresenter<SearchView>() {

    /**
     * Must be set before the first view attach for the saved address to prefill.
     */
    var arguments: Bundle = Bundle.EMPTY

    private val searchSubject = PublishSubject.create<String>()
    private val addresses = ArrayList<String>()
    private var loadDisposable: Disposable? = null

    fun onAddressSelected(address: String) {
        viewState.hideKeyboard()
        viewState.searchDone(address)
    }

    fun onCloseClicked() {
        viewState.hideKeyboard()
        viewState.exit()
    }

    fun onAddressClicked(position: Int, payload: Bundle) {
        // Position indexes the cache from the last successful load; the trailing space lets the
        // user keep typing.
        viewState.setSearchText("${addresses[position]} ")
    }

    fun onSearchTextChanged(text: String) {
        searchSubject.onNext(text)
    }

    override fun onFirstViewAttach() {
        val address = arguments.getString("extra_address") ?: ""
        if (address.isNotEmpty()) {
            viewState.fillAddress(address)
        }

        // Typed text is debounced before suggestions are requested
        searchSubject
            .debounce(
                200L,
                TimeUnit.MILLISECONDS
            )
            .subscribe { text ->
                loadDisposable?.dispose()
                loadDisposable = getAddressUseCase.load(text)
                    .subscribe({ options ->
                        viewState.setItems(options.map { option -> AddressItem(option) })
                        addresses.clear()
                        addresses.addAll(options)
                    }, { })
                    .manageDisposable()
            }
            .manageDisposable()
    }
}
