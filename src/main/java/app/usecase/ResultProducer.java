package app.usecase;

import io.reactivex.Single;

public abstract class ResultProducer<R> {
    /**
     * Counterpart of Producer that returns a Single and takes no parameters.
     */
    public abstract Single<R> produce();
}
