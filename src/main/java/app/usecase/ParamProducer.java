package app.usecase;

import app.callback2.b_2;

public abstract class ParamProducer {

    /**
     * Builds a b_2 from an untyped params object chosen by the caller.
     */
    public abstract b_2 produce(Object params);
}
