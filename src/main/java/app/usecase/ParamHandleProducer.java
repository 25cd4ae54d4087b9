package app.usecase;

import io.reactivex.Flowable;

public abstract class ParamHandleProducer<P, R> {
    /**
     * Builds a Flowable from an untyped params object chosen by the caller.
     */
    public abstract Flowable<R> produce(P params);
}
