/*
 * One shared factory, created when getInstance first loads the holder class; get builds a new
 * CounterImpl on every call, so counters obtained here are never shared.
 */
package app.counter;

import app.di.Factory;

public final class CounterProvider implements Factory {

    public static CounterProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static CounterImpl newInstance() {
        return new CounterImpl();
    }

    @Override
    public CounterImpl get() {
        return newInstance();
    }

    private abstract static class SingletonHolder {
        private static final CounterProvider instance = new CounterProvider();

        static CounterProvider getInstance() {
            return instance;
        }
    }

}
