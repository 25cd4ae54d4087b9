package app.order;

import java.util.List;

import kotlin.coroutines.Continuation;

import p7.f_2;

import app.callback2.h_2;
import app.callback2.s_2;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java. Each returns either
 * its result or the coroutine suspension marker, so a Java caller must pass a Continuation and
 * handle both outcomes.
 */
public interface TaxRepository {

    s_2 getAll();

    s_2 getById(long id);

    s_2 getByOrderId(long orderId);

    Object insert(OrderEntity[] entities, Continuation continuation);

    Object refresh(Continuation continuation);

    s_2 getByDocumentId(long documentId);

    h_2 observeById(long id);

    h_2 observeAll();

    f_2 observeDocuments();

    s_2 getByIds(List ids);

    Object deleteAll(Continuation continuation);

    Object insertAll(List entities, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    h_2 observeStatuses();

    h_2 observeByOrderId(long orderId);

    h_2 observeActive();

    Object updateAll(List entities, Continuation continuation);

    h_2 observeStatusById(long id);

    /**
     * These two take no Continuation, so unlike the Object-returning methods they are not suspend
     * functions.
     */
    q6.b_2 removeById(long id);

    q6.b_2 markAsRead(long id);

    Object deleteByIds(List ids, Continuation continuation);

    Object count(Continuation continuation);

    Object clearStatuses(Continuation continuation);

    Object clearDocuments(Continuation continuation);

    Object upsertAll(List entities, Continuation continuation);

    Object getLatest(Continuation continuation);

    s_2 getStatusById(long id);

    s_2 getLatestStatus();

    s_2 getStatusByOrderId(long orderId);
}
