// Stand-in for the Google Pay wallet library, which no registry serves: lets the app's code run; Google Pay is never available.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/** Hands a wallet task's end back to the activity as a cancelled result: no payment sheet exists here. */
public final class AutoResolveHelper {
    private AutoResolveHelper() {}

    public static void resolveTask(Task<?> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            try {
                activity.createPendingResult(requestCode, new Intent(), android.app.PendingIntent.FLAG_ONE_SHOT)
                        .send(Activity.RESULT_CANCELED);
            } catch (android.app.PendingIntent.CanceledException ignored) {
            }
        });
    }

    /** No status travels in a cancelled result. */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
