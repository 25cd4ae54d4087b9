package app.usecase;

import io.reactivex.Flowable;

public abstract class ParamHandleProducer<P, R> {
    /**
     * Builds an h_2 from an untyped params object chosen by the caller.
     */
    public abstract Flowable<R> produce(P params);
}
