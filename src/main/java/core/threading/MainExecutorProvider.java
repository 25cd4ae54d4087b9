/*
 * Threading tools: getExecutor runs each task by posting it to a Handler on the main looper, the
 * serial executor wraps the constructor's executor, and the scheduler is built from that serial
 * executor. executeOnMain only hands this provider and the action to ExecutorProviderDefaults.
 */
package core.threading;

import executors.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import m7.G_2;
import m7.l0_2;

public class MainExecutorProvider implements ExecutorProvider {

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private final SerialExecutor serialExecutor;
    private final G_2 scheduler;

    public MainExecutorProvider(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
        // Must follow the serialExecutor assignment, because the scheduler is built from it.
        this.scheduler = l0_2.a(serialExecutor);
    }

    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    @Override
    public G_2 getScheduler() {
        return scheduler;
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    @Override
    public void executeOnMain(Runnable action) {
        ExecutorProviderDefaults.dispatch(this, action);
    }
}
