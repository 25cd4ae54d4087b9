/*
 * Executor that also reports, through isThrottled, whether it is throttling.
 */
package core.threading;

import java.util.concurrent.Executor;

public interface ThrottledExecutor extends Executor {
    boolean isThrottled();
}
