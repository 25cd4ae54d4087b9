package app.proxy;

import E6.A_2;
import E6.y_2;
import E6.z_2;
import N6.a_2;
import app.callback2.o;
import v6.e_2;

public abstract class AbstractProxy extends o {

    public abstract void process(e_2 action);

    // A z_2 source is replaced by a y_2 built from its inner source; anything else is used as is.
    private AbstractProxy unwrapView() {
        return this instanceof z_2 ? a_2.k(new y_2(((z_2) this).c())) : this;
    }

    /**
     * Converts a z_2 instance first, then wraps the result in A_2 and passes it to a_2.o.
     */
    public o toWrapped() {
        return a_2.o(new A_2(unwrapView()));
    }
}
