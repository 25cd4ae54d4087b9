package app.usecase;

import io.reactivex.Completable;

public abstract class ParamProducer<P> {

    /**
     * Builds a Completable from an untyped params object chosen by the caller.
     */
    public abstract Completable produce(P params);
}
