/*
 * Declares reactive calls; deletePolicy takes a DeleteGalmelorPolicyRequest and returns a
 * Completable that signals only completion or error.
 */
package app.policy;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest;

public interface DeleteGalmelorPolicyApi {
    Completable getInteractor();
    Flowable<List<Object>> getRouter();
    Completable deletePolicy(DeleteGalmelorPolicyRequest request);
}
