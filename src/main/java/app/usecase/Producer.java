package app.usecase;

import io.reactivex.Completable;

public abstract class Producer {
    /**
     * Abstract source of a b_2, built without any input parameters.
     */
    public abstract Completable produce();
}
