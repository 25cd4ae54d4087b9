/*
 * Declares data-access operations on FineEntity records: inserting, deleting, loading, counting
 * and observing them, with several methods taking a license, sts or inn id or a list of ids. It
 * mixes Kotlin suspend-style methods, which take a Continuation and return Object, with RxJava
 * Completable, Single and Flowable results and one Kotlin Flow. Callers therefore choose a
 * coroutine or Rx path depending on the method.
 */
package fine.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ru.syredex.android.common.database.fine.FineEntity;

public interface FineDao {
    /**
     * Suspend-style signature: the result arrives through the Continuation, and the Object return
     * is either the result or the coroutine suspension marker.
     */
    Object insertFines(FineEntity[] data, Continuation<? super Unit> continuation);

    Completable deleteByStsId(long stsId);

    Object deleteByInnId(long innId, Continuation<? super Unit> continuation);

    Object deleteStsOnly(Continuation<? super Unit> continuation);

    Object deleteLicenseOnly(Continuation<? super Unit> continuation);

    Object deleteInnOnly(Continuation<? super Unit> continuation);

    Completable deleteByLicenseId(long licenseId);

    Object deleteWithoutIds(Continuation<? super Unit> continuation);

    Object deleteByIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object deleteNotInLicenseIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object deleteNotInStsIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object deleteNotInInnIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object loadAll(Continuation<? super List<FineEntity>> continuation);

    /**
     * Single without a type argument, so emitted values reach callers as Object and need a cast.
     */
    Single loadAllByLicenseId(long licenseId);

    Single loadAllByStsId(long stsId);

    Single loadAllByInnId(long innId);

    Object loadOrderFines(Continuation<? super List<FineEntity>> continuation);

    Completable clearIsNewFlag(List<Long> ids);

    Flowable getAll();

    Flowable observeAllByLicenseId(long licenseId);

    Flowable observeAllByStsId(long stsId);

    Flowable observeAllByInnId(long innId);

    Single<List<FineEntity>> loadAllByIds(List<Long> ids);

    Flow getCount();

    Flowable observeNotPaidCount();

    Object loadNotPaidCount(Continuation<? super Integer> continuation);

    Flowable observeUnpaidCount();

    Single countInnFines();

    Flowable observeInnFinesCount();

    Single loadInProgressIds();

    Single<FineEntity> loadById(long id);
}
