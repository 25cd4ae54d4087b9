package app.policy;

import app.callback2.b_2;
import app.callback2.h_2;

import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest;

public interface DeleteGalmelorPolicyApi {
    /**
     * The interface only declares these members and does not tie the three calls together.
     */
    b_2 getInteractor();
    h_2 getRouter();
    b_2 deletePolicy(DeleteGalmelorPolicyRequest request);
}
