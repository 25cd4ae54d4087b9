package app.usecase;

import app.callback2.b_2;

public abstract class Producer {

    /**
     * Abstract source of a b_2, built without any input parameters.
     */
    public abstract b_2 produce();
}
