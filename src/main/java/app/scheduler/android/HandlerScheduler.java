/*
 * Schedules runnables by posting them as messages to one Handler, with delays converted to
 * milliseconds. Direct scheduling returns a DelayedTask that cancels its own message; a worker
 * also tags each message with itself, so disposing it removes them all at once. Each task passes
 * through RxErrorHandler.onSchedule when posted, and its failures go to RxErrorHandler.onError
 * when it runs.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.callback2.Scheduler;

import app.disposables.Disposable;
import app.disposables.Disposables;

import app.plugins.RxErrorHandler;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Wrapping happens after the null checks, so onSchedule never receives null.
        run = RxErrorHandler.onSchedule(run);

        DelayedTask removable = new DelayedTask(handler, run);
        Message message = Message.obtain(handler, removable);
        // An asynchronous message is not held back by synchronization barriers on the looper's
        // queue.
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds: 1500 microseconds becomes 1 ms, and 500
        // microseconds becomes 0, which means run at the next chance.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return removable;
    }

    private static final class DelayedTask implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;
        private volatile boolean disposed;

        DelayedTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        /**
         * Removes only messages whose callback is this task; if it already ran or was never
         * posted, nothing is removed.
         */
        @Override public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        /**
         * A throwable from the task goes to RxErrorHandler.onError instead of propagating into the
         * looper.
         */
        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                RxErrorHandler.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // After dispose nothing is posted, and callers get an empty disposable.
            if (disposed) {
                return Disposables.empty();
            }

            run = RxErrorHandler.onSchedule(run);

            DelayedTask wrapper = new DelayedTask(handler, run);

            Message message = Message.obtain(handler, wrapper);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Removes only this wrapper's message; messages from earlier schedule calls were
                // already cleared by dispose.
                handler.removeCallbacks(wrapper);
                return Disposables.empty();
            }

            return wrapper;
        }

        @Override public void dispose() {
            // The flag is set before removal, so a concurrent schedule sees it in its re-check and
            // clears any message it posts after this sweep.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
