package app.usecase;

import app.callback2.h_2;

public abstract class ParamHandleProducer {

    /**
     * Builds an h_2 from an untyped params object chosen by the caller.
     */
    public abstract h_2 produce(Object params);
}
