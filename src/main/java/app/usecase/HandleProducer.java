package app.usecase;

import io.reactivex.Flowable;

public abstract class HandleProducer<R> {
    /**
     * Counterpart of Producer that returns a Flowable and takes no parameters.
     */
    public abstract Flowable<R> produce();
}
