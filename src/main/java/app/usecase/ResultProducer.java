package app.usecase;

import app.callback2.s_2;

public abstract class ResultProducer {

    /**
     * Counterpart of Producer that returns an s_2 and takes no parameters.
     */
    public abstract s_2 produce();
}
