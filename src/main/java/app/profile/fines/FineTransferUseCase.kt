package app.profile.fines

import android.content.res.Resources
import api2.ApiService
import api2.InternalServerException
import app.common.ResultObservables
import app.common.observeOnMainThread
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import app.model2.TransportEntity
import profile.repository.ProfileDocumentRepository
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.network.response.DlResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import app.usecase.ParamResultProducer

class FineTransferUseCase(
    private val api: ApiService,
    private val resources: Resources,
    private val database: Database,
    private val getOrCreateProfileDocumentUseCase: ProfileDocumentRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) :
    ParamResultProducer<FineTransferUseCase.Params, Long>() {

    public override fun produce(params: Params) = checkFines(params)

    /**
     * Проверка процесса загрузки ВУ/истории или запрет на перемещение
     */
    private fun loadTransferState(): Single<Boolean> =
        api.getUserTransferStatus()
            .onErrorResumeNext(ErrorStatusMapper::toErrorStatus)
            .map(RunOrFinishedChecker::isRunOrFinished)
            .flatMap { transferIsRunOrFinished ->
                if (transferIsRunOrFinished) {
                    val error = Error.withMessage(resources.getString(R.string.wait_for_fines_loaded))
                    Single.error(InternalServerException(error))
                } else {
                    Single.just(false)
                }
            }

    private suspend fun createProfileDocument() = getOrCreateProfileDocumentUseCase.fetchDocument()

    private fun resolveParams(params: Params) = Single
        .fromCallable { params }
        .flatMap { CarIdResolver(params).resolveCarIdOrParams(it) }

    /**
     * Удаляем ТС по [carId] на сервере и в БД
     */
    private fun deleteCar(carId: Long) =
        api.deleteTransport(carId).andThen(database.transportDao().getTransportDao(carId))

    /**
     * Сохранение загруженного документа ВУ
     */
    private fun saveDriverLicense(dl: Dl) =
        rxCompletable { database.driverLicenseDao().syncEntities(dl.toEntity()) }
            .andThen(Single.just(dl.id))

    /**
     * Загрузка первого ТС из БД
     */
    private fun resolveCarId(params: Params): Single<Params> =
        rxSingle { database.transportDao().loadAll() }
            .map(FirstIdExtractor::firstId)
            .flatMap { deleteCar(it).andThen(Single.just(params)) }
            .onErrorResumeNext(Single.just(params))

    private fun fetchDriverLicense(carId: Long, number: String): Single<Dl> =
        api.addDriverLicense(carId, number).map(DlResponseMapper::toDl)

    /**
     * Runs the transfer-state check first, so a running or finished transfer fails the chain
     * before anything is deleted or fetched. The Params from resolveParams are discarded, and the
     * licence request gets the profile document id, not a car id.
     */
    fun checkFines(params: Params) = loadTransferState()
        .flatMap { resolveParams(params) }
        .flatMap {
            ResultObservables.observeOnMain(coroutineDispatcherProvider.main()) { createProfileDocument() }
        }
        .flatMap { fetchDriverLicense(it.id, params.number) }
        .flatMap(::saveDriverLicense)
        .observeOnMainThread()

    data class Params(val carId: Long?, val number: String, val isIgnoreAddedCar: Boolean)

    private object ErrorStatusMapper {
        fun toErrorStatus(it: Throwable) = Single.just(
            UserTransferStatusResponse(
                UserTransferStatusResponse.Status.ERROR
            )
        )
    }

    private object RunOrFinishedChecker {
        fun isRunOrFinished(it: UserTransferStatusResponse) =
            UserTransferStatusResponse.Status.isNotError(it.status)
    }

    private object FirstIdExtractor {
        /**
         * first() throws on an empty list; resolveCarId catches that.
         */
        fun firstId(list: List<TransportEntity>) = list.map(TransportEntity::id).first()
    }

    private object DlResponseMapper {
        fun toDl(it: DlResponse) = it.dl
    }

    /**
     * The params field and the argument are the same object, because resolveParams passes its own
     * params.
     */
    private inner class CarIdResolver(private val params: Params) {
        fun resolveCarIdOrParams(it: Params): Single<Params> {
            // isIgnoreAddedCar keeps the added car. Otherwise an explicit carId is deleted, and a
            // null carId falls back to the first stored transport.
            return if (params.isIgnoreAddedCar) {
                // Параметры не нуждаются в переопределении
                Single.just(it)
            } else {
                (params.carId?.let { carId -> deleteCar(carId).andThen(Single.just(params)) })
                    ?: resolveCarId(params)
            }
        }

    }
}
