package app.usecase;

import app.callback2.h_2;

public abstract class HandleProducer {

    /**
     * Counterpart of Producer that returns an h_2 and takes no parameters.
     */
    public abstract h_2 produce();
}
