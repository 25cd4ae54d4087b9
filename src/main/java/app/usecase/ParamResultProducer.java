package app.usecase;

import io.reactivex.Single;

public abstract class ParamResultProducer<P, R> {

    /**
     * Builds a Single from an untyped params object chosen by the caller.
     */
    public abstract Single<R> produce(P params);
}
