/*
 * Stores the value in a MutableStateFlow starting at 0; setValue replaces it and getState returns
 * that same writable flow.
 */
package app.counter;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterImpl implements Counter {
    private final MutableStateFlow state = StateFlowKt.MutableStateFlow(Integer.valueOf(0));

    @Override
    public void setValue(final int value) {
        this.state.setValue(Integer.valueOf(value));
    }

    @Override
    public MutableStateFlow getState() {
        return this.state;
    }
}
