/*
 * Builds the ordered list of items for one vehicle's policy screen and rebuilds it whenever the
 * stored transport, its stored policies or the status stream change. observeStatuses combines the
 * three sources and passes each snapshot to buildStatuses. That method splits policies into
 * upcoming, active and expired groups by date and orders each group by expiry. It then places the
 * vehicle's current status either onto the first active or expired policy or as a separate top
 * item. The add helpers mutate the lists buildStatuses passes in, so they run after sorting and
 * before the groups are appended.
 */
package app.fines2

import android.content.Context
import app.common.DateUtils
import app.common.observeOnMainThread
import app.common.removeWhitespace
import app.holder.SpaceVO
import app.galmelor.db.GalmelorPolicyEntity
import app.policy.DeleteGalmelorPolicyApi
import app.policy.list.Instances
import app.policy.list.PolicyDetailsItem
import app.policy.list.PolicyLogoItem
import app.policy.list.PolicyNameItem
import app.policy.list.PolicyNumberItem
import app.policy.list.PolicyTitleItem
import app.policy.list.PolicyVO
import app.policy.list.PolicyWithLogoItem
import app.policy.list.PolicyWithStatusVO
import app.policy.status.GalmelorDocumentType
import app.usecase.ParamHandleProducer
import java.util.Date
import io.reactivex.Flowable
import ru.syredex.android.common.database.Database
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport
import ui.text.addYears
import ui.text.listPhotoFiles

class PolicyStatusLoader(
    private val context: Context,
    private val database: Database,
    private val policyRepository: DeleteGalmelorPolicyApi
) : ParamHandleProducer<Long, PolicyStatusLoader.Result>() {

    override fun produce(params: Long): Flowable<Result> {
        return observeStatuses(params)
    }

    fun observeStatuses(transportId: Long): Flowable<Result> {
        // requireNotNull turns a missing transport into an IllegalArgumentException that ends the
        // stream with an error.
        val transportFlow = database.transportDao().observeTransport(transportId)
            .map { requireNotNull(it) }
            .distinctUntilChanged()
        
        val policyFlow = database.galmelorPolicyDao().loadByTransportId(transportId).distinctUntilChanged()
        val statusFlow = policyRepository.router.distinctUntilChanged()
        
        // combineLatest emits nothing until each of the three sources has emitted once, then
        // rebuilds the whole result on any change; the lambda takes Any, hence the casts.
        val combined = Flowable.combineLatest(transportFlow, policyFlow, statusFlow) { t: Any, p: Any, s: Any ->
            buildStatuses(t as Transport, p as List<GalmelorPolicyEntity>, s as List<PolicyStatusItem>)
        }
        
        return combined.observeOnMainThread()
    }

    private fun buildStatuses(
        transport: Transport,
        policies: List<GalmelorPolicyEntity>,
        statuses: List<PolicyStatusItem>
    ): Result {
        val activePolicies = mutableListOf<Any>()
        val pendingPolicies = mutableListOf<Any>()
        val expiredPolicies = mutableListOf<Any>()
        
        val plate = removeWhitespace(transport.plate)
        // A blank plate short-circuits to an empty item list, ignoring both policies and statuses.
        if (plate.isBlank()) return Result(transport, emptyList())
        
        policies.forEach { policy ->
            val startDate = policy.startDate?.let { Date(it) }?.let { with(DateUtils) { it.startOfDay() } }
            val endDate = policy.expirationDate?.let { Date(it) }?.let { with(DateUtils) { it.endOfDay() } }
            
            when {
                // Upcoming is tested before active, so a policy meeting both rules is pending; a
                // policy with no expiration date fails both tests and lands in the expired group
                // with isActive false.
                isUpcomingInterval(startDate, endDate) -> {
                    pendingPolicies.add(policy.toPolicyItem(plate, true))
                }
                isActiveInterval(startDate, endDate) -> {
                    activePolicies.add(policy.toPolicyItem(plate, true))
                }
                else -> {
                    isExpired(endDate)
                    expiredPolicies.add(policy.toPolicyItem(plate, false))
                }
            }
        }
        
        val topStatuses = mutableListOf<Any>()
        // In a non-empty result the spacer is always the first item.
        topStatuses.add(SpaceVO())
        
        // All three comparators order by expirationDate descending with null dates last, so index
        // 0 of each group is the policy that expires latest.
        val sortedActive = activePolicies.sortedWith(PendingPolicyComparator()).toMutableList()
        val sortedPending = pendingPolicies.sortedWith(ActivePolicyComparator()).toMutableList()
        val sortedExpired = expiredPolicies.sortedWith(ExpiredPolicyComparator()).toMutableList()
        
        // Only the first status whose carPlate equals the whitespace-stripped plate is used; a
        // status type not listed below adds nothing.
        val status = statuses.firstOrNull { it.carPlate == plate }
        status?.let {
            when (GalmelorDocumentType.fromValue(it.status)) {
                GalmelorDocumentType.BUY_POLICY -> topStatuses.add(PolicyTitleItem(it))
                GalmelorDocumentType.PROLONGATION -> addProlongation(sortedActive, sortedPending, sortedExpired, topStatuses, it)
                GalmelorDocumentType.CALCULATION_OFFERS -> addCalculationOffer(sortedActive, sortedPending, sortedExpired, topStatuses, it)
                GalmelorDocumentType.OFFER_UNPAID -> addUnpaidOffer(sortedActive, sortedPending, sortedExpired, topStatuses, it)
                GalmelorDocumentType.OFFER_PAID -> topStatuses.add(PolicyNameItem(it))
                GalmelorDocumentType.POLICY_RECEIVED -> addReceivedPolicy(policies, topStatuses, it)
                else -> null
            }
        }
        
        // Final order: spacer, any top status item, active, pending, expired, then the closing
        // Instances.INSTANCE entry.
        topStatuses.addAll(sortedActive)
        topStatuses.addAll(sortedPending)
        topStatuses.addAll(sortedExpired)
        topStatuses.add(Instances.INSTANCE)
        
        return Result(transport, topStatuses)
    }
    
    private fun minusOneDay(date: Date): Date {
        return date.addYears(-1).time
    }
    
    /**
     * Active when start (at start of day) is before now or absent, and end (at end of day) is
     * after now with minusOneDay(end) before now; a null end is never active.
     */
    private fun isActiveInterval(start: Date?, end: Date?): Boolean {
        val now = Date()
        val first = start?.let { with(DateUtils) { it.startOfDay() } }?.before(now) ?: true
        val second = end?.let { with(DateUtils) { it.endOfDay() } }?.takeIf { it.after(now) }?.let { minusOneDay(it).before(now) } ?: false
        return first && second
    }
    
    /**
     * Upcoming when start is after now or absent, end is after now, and minusOneDay applied to the
     * end-of-day end is also after now; a null end is never upcoming.
     */
    private fun isUpcomingInterval(start: Date?, end: Date?): Boolean {
        val now = Date()
        val first = start?.let { with(DateUtils) { it.startOfDay() } }?.after(now) ?: true
        val second = end?.takeIf { it.after(now) }?.let { with(DateUtils) { it.endOfDay() } }?.let { minusOneDay(it).after(now) } ?: false
        return first && second
    }
    
    private fun isExpired(endDate: Date?): Boolean {
        return endDate?.before(Date()) ?: false
    }
    
    private fun addProlongation(
        activePolicies: MutableList<Any>,
        pendingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        topStatuses: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        // With active policies, the status decorates the first one, which has the latest expiry.
        // It goes on the first expired policy only when nothing is active or pending. Otherwise it
        // becomes a separate top item. The replacement happens only if that element is a PolicyVO.
        when {
            // Only index 0 of the active list is considered; if it is not a PolicyVO nothing
            // changes and no top item is added either.
            activePolicies.isNotEmpty() -> {
                val item = activePolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    activePolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            pendingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                val item = expiredPolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    expiredPolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                topStatuses.add(PolicyNumberItem(status))
            }
        }
    }
    
    /**
     * Same placement rules as addProlongation; only the fallback top item differs, a
     * PolicyLogoItem here.
     */
    private fun addCalculationOffer(
        activePolicies: MutableList<Any>,
        pendingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        topStatuses: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        when {
            activePolicies.isNotEmpty() -> {
                val item = activePolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    activePolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            pendingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                val item = expiredPolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    expiredPolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                topStatuses.add(PolicyLogoItem(status))
            }
        }
    }
    
    /**
     * Same placement rules as addProlongation, with PolicyWithLogoItem as the fallback top item.
     */
    private fun addUnpaidOffer(
        activePolicies: MutableList<Any>,
        pendingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        topStatuses: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        when {
            activePolicies.isNotEmpty() -> {
                val item = activePolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    activePolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            pendingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                val item = expiredPolicies.firstOrNull() as? PolicyVO
                val index = 0
                item?.let {
                    expiredPolicies[index] = PolicyWithStatusVO(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                topStatuses.add(PolicyWithLogoItem(status))
            }
        }
    }
    
    private fun addReceivedPolicy(
        policies: List<GalmelorPolicyEntity>,
        topStatuses: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        // A stored policy matches when the status subtitle equals its series and number joined by
        // one space, e.g. series "XXX" and number "0123456789" match "XXX 0123456789"; the details
        // item is added only when no stored policy matches.
        val hasPolicy = policies.any { status.subtitle == "${it.series} ${it.number}" }
        if (!hasPolicy) {
            topStatuses.add(PolicyDetailsItem(status))
        }
    }
    
    /**
     * photoFilePath falls back to the first local photo file found for the plate only when the
     * policy has no previewUrl; with a preview URL it stays null.
     */
    fun GalmelorPolicyEntity.toPolicyItem(vehiclePlate: String, isActive: Boolean): PolicyVO {
        return PolicyVO(
            policy = this,
            isActive = isActive,
            photoFilePath = if (previewUrl.isNullOrBlank()) {
                listPhotoFiles(context, vehiclePlate).firstOrNull()?.absolutePath
            } else {
                null
            }
        )
    }
    
    /**
     * policyStatuses mixes spacers, status items, PolicyVO or PolicyWithStatusVO entries and the
     * closing entry, so it is typed as List<Any>.
     */
    data class Result(
        val transport: Transport,
        val policyStatuses: List<Any>
    )
    
    internal class PendingPolicyComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            // Swapping the arguments gives descending order; compareValues ranks null below any
            // date, so policies without an expiration date sort last. The cast assumes every
            // element is a PolicyVO, which holds where buildStatuses sorts.
            return compareValues((second as PolicyVO).policy.expirationDate, (first as PolicyVO).policy.expirationDate)
        }
    }
    
    internal class ActivePolicyComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            return compareValues((second as PolicyVO).policy.expirationDate, (first as PolicyVO).policy.expirationDate)
        }
    }
    
    internal class ExpiredPolicyComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            return compareValues((second as PolicyVO).policy.expirationDate, (first as PolicyVO).policy.expirationDate)
        }
    }
}
