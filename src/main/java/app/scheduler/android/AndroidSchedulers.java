/*
 * Supplies one scheduler that runs work on the Android main looper, built lazily and passed
 * through RxPlugins hooks.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import app.callback2.Scheduler;

import app.scheduler.plugins.RxPlugins;

public abstract class AndroidSchedulers {

    private static final Scheduler mainThread = RxPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() {
            return MainHolder.scheduler;
        }
    });

    public static Scheduler getMainThread() {
        return RxPlugins.onMainThreadScheduler(mainThread);
    }

    /**
     * The holder class is loaded, and its Handler created, only when the Callable above first
     * reads scheduler.
     */
    private abstract static class MainHolder {
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
