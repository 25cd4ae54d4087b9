package app.order;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java. Each returns either
 * its result or the coroutine suspension marker, so a Java caller must pass a Continuation and
 * handle both outcomes.
 *
 * The abstract methods are the queries OrderDao runs; the default ones are the names callers use
 * for some of them.
 */
public interface TaxRepository {

    Object getAll(Continuation<? super List<OrderEntity>> continuation);

    /** Ids of the orders whose status is in_progress. */
    Single<List<Long>> findAll();

    Object insert(OrderEntity[] entities, Continuation continuation);

    /** The number of orders that belong to an INN. */
    Single syncDocument();

    Single findByLicenseId(long licenseId);

    Single findById(long id);

    Single findTrs(List ids);

    Single findByPassport(long stsId);

    Single findPassport(long innId);

    Single findDocument(long fineId);

    Flowable observeStatus(long stsId);

    Flowable observeDocument(long licenseId);

    Flowable observePassport(long innId);

    Flowable observeAll();

    /** The number of unpaid orders, re-emitted on every change. */
    Flowable observeTaxpayers();

    Flow pendingOrders();

    Object countUnpaid(Continuation<? super Integer> continuation);

    Flowable observeUnpaidOrAccrualCount();

    Object obsoleteOrders(List ids, Continuation continuation);

    Object deleteByInnId(long innId, Continuation continuation);

    Object outdatedOrders(List licenseIds, Continuation continuation);

    Object taxesByComplete(List innIds, Continuation continuation);

    Object deleteExceptStsIds(List stsIds, Continuation continuation);

    Object deleteLicenseOnly(Continuation continuation);

    Object deleteStsOnly(Continuation continuation);

    Object deleteInnOnly(Continuation continuation);

    Object deleteUnlinked(Continuation continuation);

    io.reactivex.Completable pagedDocuments(long licenseId);

    io.reactivex.Completable pagedStatus(long stsId);

    /** Every stored order. */
    default Object refresh(Continuation continuation) {
        return getAll(continuation);
    }

    default Single getById(long id) {
        return findById(id);
    }

    default Single getByIds(List ids) {
        return findTrs(ids);
    }

    /** Deletes the orders with these ids. */
    default Object deleteByIds(List ids, Continuation continuation) {
        return obsoleteOrders(ids, continuation);
    }

    default Flowable observeActive() {
        return observeTaxpayers();
    }

    default Flow observeDocuments() {
        return pendingOrders();
    }

    /** Deletes the orders linked to no document. */
    default Object getLatest(Continuation continuation) {
        return deleteUnlinked(continuation);
    }

    /** Deletes the orders linked only to an STS. */
    default Object clearStatuses(Continuation continuation) {
        return deleteStsOnly(continuation);
    }

    /** Deletes the orders whose STS is not one of these. */
    default Object upsertAll(List stsIds, Continuation continuation) {
        return deleteExceptStsIds(stsIds, continuation);
    }

    /** Deletes the orders linked only to a driver licence. */
    default Object count(Continuation continuation) {
        return deleteLicenseOnly(continuation);
    }

    /** Deletes the orders whose driver licence is not one of these. */
    default Object updateAll(List licenseIds, Continuation continuation) {
        return outdatedOrders(licenseIds, continuation);
    }

    /** Deletes the orders linked only to an INN. */
    default Object clearDocuments(Continuation continuation) {
        return deleteInnOnly(continuation);
    }
}
