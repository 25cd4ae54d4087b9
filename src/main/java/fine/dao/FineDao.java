package fine.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ru.syredex.android.common.database.fine.FineEntity;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java: the declared Object
 * return is either the result or the coroutine suspension marker, so they must be called from a
 * coroutine rather than used directly.
 */
public interface FineDao {
    Single getFineById(long id);

    Object insertFines(FineEntity[] fines, Continuation continuation);

    Flowable observeFineById(long id);

    Object deleteAllFines(Continuation continuation);

    Object getAllFines(Continuation continuation);

    Completable deleteFines(List ids);

    Single getFines();

    Flowable observeFines();

    Single getFinesByDocument(long documentId);

    Flow observeFinesFlow();

    Single getFineCountByDocument(long documentId);

    Single getFinesByIds(List ids);

    Object getFineCount(Continuation continuation);

    Object insertFineList(List fines, Continuation continuation);

    Object deleteFineById(long id, Continuation continuation);

    Flowable observeFineCount();

    Flowable observeFinesByDocument(long documentId);

    Flowable observeUnpaidFines();

    Object updateFines(List fines, Continuation continuation);

    Flowable observeFineCountByDocument(long documentId);

    Completable deleteFine(long id);

    Completable deleteFinesByDocument(long documentId);

    Object deleteFineList(List fines, Continuation continuation);

    Object getPaidFines(Continuation continuation);

    Object getUnpaidFines(Continuation continuation);

    Object deletePaidFines(Continuation continuation);

    Object replaceFines(List fines, Continuation continuation);

    Object getFineIds(Continuation continuation);

    Flowable observePaidFines();

    Single getTotalFineCount();

    Single getPaidFinesByDocument(long documentId);
}
