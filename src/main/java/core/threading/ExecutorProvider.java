/*
 * Supplies a general executor, a scheduler, a serial executor, and a hook to run work on main.
 */
package core.threading;

import java.util.concurrent.Executor;

import m7.G_2;

public interface ExecutorProvider {
    Executor getExecutor();
    G_2 getScheduler();
    ThrottledExecutor getSerialExecutor();
    void executeOnMain(Runnable action);
}
