/*
 * Builds what a prepayment screen needs: a list of debt ids is picked from the request, capped at
 * 120, and sent to the prepay URL use case while SBP banks are fetched, and both answers are
 * joined into one Result. For fines and plain taxes the ids come straight from Params. When a
 * document is given, or all taxes are paid, they come from the tax DAO instead.
 */
package prepay2

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.network.response.Bank
import payments.usecases.GetSbpBanksUseCase
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import app.common.observeOnMainThread
import tax.TaxEntity
import app.usecase.ParamResultProducer

class PrepayInteractor(
    private val database: Database,
    private val getSbpBanksUseCase: GetSbpBanksUseCase,
    private val getPrepayUrlUseCase: PrepayUrlUseCase
) : ParamResultProducer<PrepayInteractor.Params, PrepayInteractor.Result>() {

    data class Params(
        val fineIds: List<Long>,
        val orderIds: List<Long>,
        val taxIds: List<Long>,
        val paymentType: DebtType,
        val partialAmount: Long?,
        val isPayAllTaxes: Boolean,
        val document: Tax.Document?
    )

    data class Result(
        val prepayUrl: String,
        val sbpBanks: List<Bank>
    )

    /**
     * Entry point from ParamResultProducer; it delegates to execute, so both paths end in
     * observeOnMainThread.
     */
    override fun produce(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        return loadPrepay(params).observeOnMainThread()
    }

    /**
     * Has no main-thread step, so it can be composed inside other chains. The URL request needs
     * the ids and so waits for loadBanksFor, while the bank fetch runs in the same zip; an error
     * from any of these Singles fails the whole result.
     */
    fun loadPrepay(params: Params): Single<Result> {
        return loadBanksFor(params)
            .flatMap { ids ->
                // Pairs the prepay URL with the list of SBP banks
                Singles.zip(
                    getPrepayUrlUseCase.loadPrepayUrl(
                        PrepayUrlUseCase.Params(
                            ids = ids,
                            paymentType = params.paymentType,
                            partialAmount = params.partialAmount
                        )
                    ),
                    getSbpBanksUseCase.fetchBanks()
                )
            }
            .map(ResultFromPairMapper::convert)
    }

    /**
     * Yields the debt ids to pay. fromCallable defers the choice of branch until subscription.
     */
    private fun loadBanksFor(params: Params): Single<List<Long>> {
        return Single.fromCallable { params }
            .flatMap {
                when (it.paymentType) {
                    DebtType.FINE -> it.collectIdsSingle()
                    // For taxes a document takes precedence over isPayAllTaxes, and the tax ids
                    // from Params are used only when neither applies.
                    DebtType.TAX -> when {
                        it.document != null -> database.loadDocumentBankNames(it.document)
                        it.isPayAllTaxes -> database.loadBankNames()
                        else -> Single.fromCallable { it.collectFineIds() }
                    }
                }
            }
            .map(BankListLimiter::limit)
    }

    private fun Params.collectIdsSingle(): Single<List<Long>> {
        return Single.fromCallable { collectIds() }
    }

    /**
     * Returns a fresh copy of taxIds.
     */
    private fun Params.collectFineIds(): List<Long> {
        return mutableListOf<Long>()
            .apply { addAll(taxIds) }
    }

    private fun Params.collectIds(): List<Long> {
        return mutableListOf<Long>()
            .apply {
                // Orders come before fines, so the 120 cap drops fines first: 100 orders and 50
                // fines give all 100 orders plus the first 20 fines.
                addAll(orderIds)
                addAll(fineIds)
            }
    }

    /**
     * Runs the suspending clearDocuments call as a Single and turns the TaxEntity rows it returns
     * into their ids.
     */
    private fun Database.loadBankNames(): Single<List<Long>> {
        return rxSingle { taxDao().clearDocuments() }.map(BankNamesMapper::convert)
    }

    /**
     * Works like loadBankNames, but passes the document's type value and number to updateDocument;
     * OrderBankNamesMapper maps the rows to ids the same way.
     */
    private fun Database.loadDocumentBankNames(document: Tax.Document): Single<List<Long>> {
        return rxSingle { taxDao().updateDocument(document.type.value, document.number) }.map(OrderBankNamesMapper::convert)
    }

    private object ResultFromPairMapper {
        fun convert(pair: Pair<String, List<Bank>>) = Result(pair.first, pair.second)
    }

    private object BankNamesMapper {
        fun convert(data: List<TaxEntity>): List<Long> = data.map(TaxEntity::id).toMutableList()
    }

    private object OrderBankNamesMapper {
        fun convert(data: List<TaxEntity>): List<Long> = data.map(TaxEntity::id).toMutableList()
    }

    private object BankListLimiter {
        private const val limit = 120
        fun limit(list: List<Long>): List<Long> {
            return when {
                // Lists of 120 or fewer pass through unchanged, while longer ones keep their first
                // 120 ids as a subList view of the input.
                list.size > limit -> list.subList(0, limit)
                else -> list
            }
        }
    }
}
