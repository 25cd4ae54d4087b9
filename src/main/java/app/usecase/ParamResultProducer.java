package app.usecase;

import app.callback2.s_2;

public abstract class ParamResultProducer {

    /**
     * Builds an s_2 from an untyped params object chosen by the caller.
     */
    public abstract s_2 produce(Object params);
}
