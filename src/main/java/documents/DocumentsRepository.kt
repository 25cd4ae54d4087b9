/*
 * Merges the user's stored documents and the policy status feed into one stream of snapshots.
 * produce subscribes to seven sources, each on the io scheduler, and passes them to combineLatest,
 * where DocumentsCombiner turns the latest list from every source into a Result. Database rows go
 * through small mapper objects that convert entity lists into domain lists. Only the transport
 * list is matched against policy statuses. Each source getter builds a new chain whenever it is
 * read, so every call to produce creates its own subscriptions.
 */
package documents

import app.common.observeOnMainThread
import app.driverlicense.DriverLicenseEntity
import app.inn2.InnEntity
import app.model2.FullTransport
import ru.syredex.android.profile.entities.Transport
import app.organization.OrganizationEntity
import app.passport.data.PassportEntity
import app.policy.DeleteGalmelorPolicyApi
import app.policy.status.TransportWithPolicyStatus
import app.policy.status.matchAll
import app.snils.SnilsEntity
import app.usecase.HandleProducer
import io.reactivex.Flowable
import io.reactivex.functions.Function7
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils

class DocumentsRepository(
    private val database: Database,
    private val policyRepository: DeleteGalmelorPolicyApi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : HandleProducer<DocumentsRepository.Result>() {

    /**
     * combineLatest emits nothing until all seven sources have emitted at least once, so an empty
     * table must still emit an empty list or no Result ever arrives. After that, an emission from
     * any one source reruns the combiner with the last values of the other six. An error from any
     * source ends the combined stream.
     */
    override fun produce(): Flowable<Result> {
        val policy = policyFlowable.subscribeOn(Schedulers.io())
        val car = carFlowable.subscribeOn(Schedulers.io())
        val dl = dlFlowable.subscribeOn(Schedulers.io())
        val inn = innFlowable.subscribeOn(Schedulers.io())
        val organization = organizationFlowable.subscribeOn(Schedulers.io())
        val passport = passportFlowable.subscribeOn(Schedulers.io())
        val snils = snilsFlowable.subscribeOn(Schedulers.io())

        return Flowable.combineLatest(
            /* source1 = */ policy,
            /* source2 = */ car,
            /* source3 = */ dl,
            /* source4 = */ inn,
            /* source5 = */ organization,
            /* source6 = */ passport,
            /* source7 = */ snils,
            /* combiner = */ DocumentsCombiner()
        ).observeOnMainThread()
    }

    /**
     * filterIsInstance drops every element of the router list that is not a PolicyStatusItem, so a
     * list of three items with one of another type yields two statuses.
     */
    private val policyFlowable: Flowable<List<PolicyStatusItem>>
        get() = policyRepository.getRouter().map { it.filterIsInstance<PolicyStatusItem>() }

    private val carFlowable: Flowable<List<Transport>>
        get() = database.transportDao()
            .observeAll()
            .map(CarMapper)

    private val dlFlowable: Flowable<List<Dl>>
        get() = database.driverLicenseDao()
            .observeAll()
            .map(DlMapper)

    /**
     * The dao exposes a coroutine flow here, so asFlowable bridges it to RxJava and collects it on
     * the io dispatcher. The passport and snils sources below use the same bridge, while the
     * transport, licence and organization sources are mapped directly without it.
     */
    private val innFlowable: Flowable<List<Inn>>
        get() = database.innDao()
            .preferences
            .asFlowable(coroutineDispatcherProvider.io())
            .map(InnMapper)

    private val organizationFlowable: Flowable<List<Organization>>
        get() = database.organizationDao()
            .dAO
            .map(OrganizationMapper)

    private val passportFlowable: Flowable<List<Passport>>
        get() = database.passportDao()
            .getStorage()
            .asFlowable(coroutineDispatcherProvider.io())
            .map(PassportMapper)

    private val snilsFlowable: Flowable<List<Snils>>
        get() = database.snilsDao()
            .getChanges()
            .asFlowable(coroutineDispatcherProvider.io())
            .map(SnilsMapper)

    /**
     * Only the transport list is transformed by the combiner, which pairs its entries with
     * statuses; the other five lists are the mapped sources unchanged.
     */
    data class Result(
        val transportList: List<TransportWithPolicyStatus>,
        val dlList: List<Dl>,
        val innList: List<Inn>,
        val organizationList: List<Organization>,
        val passports: List<Passport>,
        val snilses: List<Snils>
    )

    /**
     * Each mapper object implements the Kotlin function type, so a single instance can be passed
     * to map. It converts element by element, which keeps the order and maps an empty entity list
     * to an empty list.
     */
    private object CarMapper : (List<FullTransport>) -> List<Transport> {
        override fun invoke(p1: List<FullTransport>): List<Transport> {
            return p1.map(FullTransport::toTransport)
        }
    }

    private object DlMapper : (List<DriverLicenseEntity>) -> List<Dl> {
        override fun invoke(p1: List<DriverLicenseEntity>): List<Dl> {
            return p1.map(::Dl)
        }
    }

    private object OrganizationMapper : (List<OrganizationEntity>) -> List<Organization> {
        override fun invoke(p1: List<OrganizationEntity>): List<Organization> {
            return p1.map(::Organization)
        }
    }

    private object InnMapper : (List<InnEntity>) -> List<Inn> {
        override fun invoke(p1: List<InnEntity>): List<Inn> {
            return p1.map(::Inn)
        }
    }

    private object PassportMapper : (List<PassportEntity>) -> List<Passport> {
        override fun invoke(p1: List<PassportEntity>): List<Passport> {
            return p1.map(::Passport)
        }
    }

    private object SnilsMapper : (List<SnilsEntity>) -> List<Snils> {
        override fun invoke(p1: List<SnilsEntity>): List<Snils> {
            return p1.map(::Snils)
        }
    }

    // Pairs each stored car with its policy status.
    private class DocumentsCombiner : Function7<List<PolicyStatusItem>, List<Transport>, List<Dl>, List<Inn>, List<Organization>, List<Passport>, List<Snils>, Result> {
        override fun apply(
            policyStatuses: List<PolicyStatusItem>,
            transportList: List<Transport>,
            dlList: List<Dl>,
            innList: List<Inn>,
            organizationList: List<Organization>,
            passports: List<Passport>,
            snilses: List<Snils>
        ): Result {
            // Policy statuses are not kept as a field of their own; they reach the Result only
            // through matchAll on the transport list.
            return Result(
                transportList = transportList.matchAll(policyStatuses),
                dlList = dlList,
                innList = innList,
                organizationList = organizationList,
                passports = passports,
                snilses = snilses
            )
        }
    }
}
