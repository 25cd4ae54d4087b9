/*
 * Declares data access for orders and related tax records, mixing RxJava Single, Flowable and
 * Completable with Kotlin coroutine signatures. Methods that take a Continuation and return Object
 * are Kotlin suspend functions seen from Java. They return either the result or the
 * coroutine-suspended marker, and when suspended the result arrives through the continuation.
 */
package app.order;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface TaxRepository {

    /**
     * The List of OrderEntity arrives through the continuation, not through the Object return
     * value.
     */
    Object getAll(Continuation<? super List<OrderEntity>> continuation);

    /** Ids of the orders whose status is in_progress. */
    Single<List<Long>> findAll();

    Single getById(long id);

    Object insert(OrderEntity[] entities, Continuation continuation);

    Object refresh(Continuation continuation);

    Single findByLicenseId(long licenseId);

    Flowable observeAll();

    /**
     * The only method here that returns a coroutine Flow. The other observe methods return RxJava
     * Flowables.
     */
    Flow observeDocuments();

    Single getByIds(List ids);

    /**
     * The unpaid count is delivered as an Integer through the continuation.
     */
    Object countUnpaid(Continuation<? super Integer> continuation);

    Object taxesByComplete(List innIds, Continuation continuation);

    Object deleteByInnId(long innId, Continuation continuation);

    Flowable observeTaxpayers();

    Flowable observeActive();

    Object updateAll(List entities, Continuation continuation);

    io.reactivex.Completable pagedDocuments(long licenseId);

    io.reactivex.Completable pagedStatus(long stsId);

    Object deleteByIds(List ids, Continuation continuation);

    Object count(Continuation continuation);

    Object clearStatuses(Continuation continuation);

    Object clearDocuments(Continuation continuation);

    Object upsertAll(List entities, Continuation continuation);

    Object getLatest(Continuation continuation);

    Single findByPassport(long stsId);

    Single syncDocument();

    Single findPassport(long innId);

    Single findDocument(long fineId);

    Flowable observeStatus(long stsId);

    Flowable observeDocument(long licenseId);

    Flowable observePassport(long innId);
}
