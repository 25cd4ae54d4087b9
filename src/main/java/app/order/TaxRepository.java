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
 */
public interface TaxRepository {

    Object getAll(Continuation<? super List<OrderEntity>> continuation);

    /** Ids of the orders whose status is in_progress. */
    Single<List<Long>> findAll();

    Single getById(long id);

    Single getByOrderId(long orderId);

    Object insert(OrderEntity[] entities, Continuation continuation);

    Object refresh(Continuation continuation);

    Single getByDocumentId(long documentId);

    Flowable observeById(long id);

    Flowable observeAll();

    Flow observeDocuments();

    Single getByIds(List ids);

    Object deleteAll(Continuation continuation);

    Object insertAll(List entities, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Flowable observeStatuses();

    Flowable observeByOrderId(long orderId);

    Flowable observeActive();

    Object updateAll(List entities, Continuation continuation);

    Flowable observeStatusById(long id);

    /**
     * These two take no Continuation, so unlike the Object-returning methods they are not suspend
     * functions.
     */
    io.reactivex.Completable removeById(long id);

    io.reactivex.Completable markAsRead(long id);

    Object deleteByIds(List ids, Continuation continuation);

    Object count(Continuation continuation);

    Object clearStatuses(Continuation continuation);

    Object clearDocuments(Continuation continuation);

    Object upsertAll(List entities, Continuation continuation);

    Object getLatest(Continuation continuation);

    Single getStatusById(long id);

    Single getLatestStatus();

    Single getStatusByOrderId(long orderId);

    Single findDocument(long fineId);

    Flowable observeStatus(long stsId);

    Flowable observeDocument(long licenseId);

    Flowable observePassport(long innId);

    Object countUnpaid(Continuation<? super Integer> continuation);
}
