/*
 * Holds an integer value exposed as a flow and set through setValue.
 */
package app.counter;

import kotlinx.coroutines.flow.Flow;

public interface Counter {
    Flow getState();

    void setValue(int i);
}
