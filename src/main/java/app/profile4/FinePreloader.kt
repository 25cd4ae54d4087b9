package app.profile4

import app.fines3.LookupHash
import app.common.UiUtils
import either.Either
import kotlin.jvm.internal.I_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.syredex.android.common.network.response.FineListResponse
import ru.syredex.android.common.network.response.PreloadResponse
import ru.syredex.android.common.network.response.ProfileListResponse
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.profile.entities.Profile

/**
 * Оркестратор загрузки штрафов/заказов:
 *  - Получает профиль и сохраняет его вместе с документами в БД.
 *  - Загружает штрафы и заказы по документам и накапливает состояние загрузки.
 */
class FinePreloader(
    // Внешние зависимости (бизнес-логика).
    private val removeDeadFinesUseCase: RemoveDeadFinesUseCase,
    private val offersManager: OffersManager,

    // Провайдер диспетчеров.
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,

    // Прямая работа с БД.
    private val database: FinesDatabase,

    // Общие настройки.
    private val preferencesManager: PreferencesManager,

    // Состояние загруженности.
    private val loadedState: LoadedState,
    private val paymentTypesModel: PaymentTypesModel,
) {

    /**
     * Only the first profile is used and any others are ignored. An empty list becomes a Failure
     * instead of a thrown exception.
     */
    private object ProfileListMapper {
        fun map(input: ProfileListResponse): Either<Throwable, Profile> {
            return input.profiles.firstOrNull()
                ?.let { Either.Success(it) }
                ?: Either.Failure(IllegalStateException("profiles is empty"))
        }
    }

    private inner class ProfileSaveStep {
        suspend fun invokeTyped(document: Profile): Either<Throwable, Profile> {
            return accessMapProfile(document)
        }
    }

    private inner class ProfileSectionsLoader {
        suspend fun invokeTyped(profile: Profile): Either<Throwable, Unit> {
            UiUtils.logMessage(4, profile)
            // The profile row is synced before its transports, documents and organizations are
            // saved. The result is always Success, so an exception from any save propagates
            // instead of becoming a Failure.
            database.profileRepository().syncProfiles(profile.toEntity())
            accessSaveTransportRelations(profile.transports)
            accessSaveProfileDocuments(profile.profileDocuments)
            accessSaveOrganizations(profile.organizations)
            return Either.Success(Unit)
        }
    }

    /**
     * Content is null when the map has no entry for this document's id.
     */
    private inner class EvleRaSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            accessLoadDocumentFines(
                data = info,
                lookupType = LookupHash.LookupType.TRANSPORT,
                content = blocker[info.id]
            )
        }
    }

    private inner class DlFinesSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            accessLoadDocumentFines(
                data = info,
                lookupType = LookupHash.LookupType.DL,
                content = blocker[info.id]
            )
        }
    }

    private inner class InnFinesSaver(
        private val info: DocumentLoadInfo,
        private val blocker: HashMap<Long, String>
    ) {
        suspend fun invokeTyped(scope: CoroutineScope): Unit {
            accessLoadDocumentFines(
                data = info,
                lookupType = LookupHash.LookupType.INN,
                content = blocker[info.id]
            )
        }
    }

    private inner class FineResponseHandler(
        private val threshold: I_2,
        private val doc: DocumentLoadInfo,
        private val type: LookupHash.LookupType,
        private val docNumber: String,
    ) {
        suspend fun invokeTyped(response: FineListResponse) {
            // Old entries are removed before the response's orders are processed and the
            // document's state is recorded.
            accessRemoveOld(threshold.b)
            accessProcessOrders(
                loadedDocument = doc,
                lookupType = type,
                lookupString = docNumber,
                response = response,
            )

            // Штрафы из ответа и штрафы, привязанные к заказам.
            val totalFines =
                HashSet(response.fines?.map { it.fineId }.orEmpty())
            // Fines attached to orders are merged into the response's own fines. The set keeps a
            // fine listed in both places once, e.g. direct {1,2} plus order fines {2,3} gives
            // {1,2,3}.
            response.orders?.mapNotNull { order -> order.fine?.fineId }
                ?.let(totalFines::addAll)

            val orders =
                HashSet(response.orders?.map { it.id }.orEmpty())

            // Any other lookup type records no Complete state for the document.
            when (type) {
                LookupHash.LookupType.TRANSPORT -> loadedState.transportStates[doc.id] = PreloadState.Complete(
                    fines = totalFines,
                    orders = orders,
                )

                LookupHash.LookupType.DL -> loadedState.dlStates[doc.id] = PreloadState.Complete(
                    fines = totalFines,
                    orders = orders,
                )

                LookupHash.LookupType.INN -> loadedState.innStates[doc.id] = PreloadState.Complete(
                    fines = totalFines,
                    orders = orders,
                )

                else -> Unit
            }

        }
    }

    private inner class PreloadHandler {
        suspend fun invokeTyped(
            preloadResponse: PreloadResponse
        ): Any? {
            accessReportDuration()
            return paymentTypesModel.fetchPaymentTypes()
        }
    }

    private inner class LoadingStateStarter {
        suspend fun invokeTyped(unit: Unit): Any? {
            // LOADING is set before loading starts.
            setState(state = LoadState.LOADING)
            return accessLoadFinesAndOrders()
        }
    }

    private inner class AutoUpdateLauncher {
        suspend fun invokeTyped(unit: Unit) {
            // The whole sequence runs on the provider's dispatcher. If any step throws, the state
            // never reaches COMPLETE and the auto-update time is not stored.
            withContext(coroutineDispatcherProvider.dispatcher()) {
                accessSyncItems()
                // Dead fines are removed only after syncing, using the complete state built from
                // what was loaded.
                removeDeadFinesUseCase.sync(accessBuildCompleteState())
                offersManager.startLoadingFines()
                setState(LoadState.COMPLETE)
                // Запоминаем время последнего автообновления.
                preferencesManager.putLong(
                    key = "last_fine_auto_update",
                    value = System.currentTimeMillis(),
                )
            }
        }
    }
}
