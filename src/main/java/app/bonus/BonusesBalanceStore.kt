package app.bonus

import app.loaders.BonusesUseCase

class BonusesBalanceStore(private val getBonusesBalanceUseCase: BonusesUseCase) {

    private val stateSubject : Q6.a_2<BalanceState> = Q6.a_2.m0(BalanceState.Init)

    private var loadDisposable: io.reactivex.disposables.Disposable = t6.d_2.a()

    fun loadBalance() {
        // A load already in progress is not restarted, so repeated calls do not start parallel
        // requests.
        if (stateSubject.n0() is BalanceState.Loading) {
            return
        }

        // The previous load is disposed before its handle is replaced, so a stale result cannot
        // overwrite newer state.
        loadDisposable.dispose()
        loadDisposable = getBonusesBalanceUseCase.execute()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<BonusesUseCase.BonusesResult>() {

                override fun b() {
                    stateSubject.q(BalanceState.Loading)
                }

                override fun onSuccess(result: BonusesUseCase.BonusesResult) {
                    stateSubject.q(BalanceState.Complete(result))
                }

                override fun onError(throwable: Throwable) {
                    stateSubject.q(BalanceState.Error(throwable))
                }
            })
    }

    fun observeState(): io.reactivex.Flowable<BalanceState> {
        // The first observer triggers the initial load. After Complete or Error there is no reload
        // here; call loadBalance.
        if (stateSubject.n0() is BalanceState.Init) {
            loadBalance()
        }
        return stateSubject.j0(io.reactivex.BackpressureStrategy.LATEST)
    }


    sealed class BalanceState {

        data object Init : BalanceState()

        data object Loading : BalanceState()

        data class Complete(val result: BonusesUseCase.BonusesResult) : BalanceState()

        data class Error(val throwable: Throwable) : BalanceState()
    }
}
