/*
 * Contract: a readiness check, a release call, and state restoring from a Bundle.
 */
package galridex;

import android.os.Bundle;

public interface StateRestorer {
    boolean isReady();

    void release();

    void restoreState(Object item, Bundle args);
}
