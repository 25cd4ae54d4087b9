/*
 * Keeps the bonus balance as a stream of states: Init until it is first requested, then Loading,
 * then Complete with the use-case result or Error. observeState starts the first load itself, and
 * loadBalance can be called again to reload. New subscribers receive the latest state at once.
 */
package app.bonus

import app.loaders.BonusesUseCase

class BonusesBalanceStore(private val getBonusesBalanceUseCase: BonusesUseCase) {

    private val stateSubject : io.reactivex.subjects.BehaviorSubject<BalanceState> = io.reactivex.subjects.BehaviorSubject.createDefault(BalanceState.Init)

    private var loadDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    fun loadBalance() {
        // Ignores repeated calls while a request runs, so only one load is in flight.
        if (stateSubject.value is BalanceState.Loading) {
            return
        }

        // Drops any earlier subscription before replacing it; disposing the initial disposed()
        // value does nothing.
        loadDisposable.dispose()
        loadDisposable = getBonusesBalanceUseCase.produce()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<BonusesUseCase.Result>() {

                // onStart runs at subscription, so Loading is published before the request
                // completes.
                override fun onStart() {
                    stateSubject.onNext(BalanceState.Loading)
                }

                override fun onSuccess(result: BonusesUseCase.Result) {
                    stateSubject.onNext(BalanceState.Complete(result))
                }

                override fun onError(throwable: Throwable) {
                    stateSubject.onNext(BalanceState.Error(throwable))
                }
            })
    }

    fun observeState(): io.reactivex.Flowable<BalanceState> {
        if (stateSubject.value is BalanceState.Init) {
            loadBalance()
        }
        return stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }


    sealed class BalanceState {

        data object Init : BalanceState()

        data object Loading : BalanceState()

        data class Complete(val result: BonusesUseCase.Result) : BalanceState()

        data class Error(val throwable: Throwable) : BalanceState()
    }
}
