package app.usecase;

import io.reactivex.Completable;

public abstract class Producer {
    /**
     * Abstract source of a Completable, built without any input parameters.
     */
    public abstract Completable produce();
}
