/*
 * The constructor emits the initial value so that getValue finds a last value from the start.
 * getValue and tryAdd both read that last value from StateFlowBase and unbox it through Number.
 */
package app.flow.internal;

import app.channels.BufferOverflow;
import app.flow.MutableStateFlow;
import app.flow.StateFlowBase;

// Integer state; reads and updates are synchronized on this instance.
final class CounterStateFlow extends StateFlowBase implements MutableStateFlow {

    public CounterStateFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastValue()).intValue();
        }
    }

    public final boolean tryAdd(int delta) {
        synchronized (this) {
            // Read, add and emit happen under one lock, so two concurrent tryAdd calls cannot both
            // start from the same value. For example, 5 with tryAdd(3) emits 8. The int sum wraps
            // past Integer.MAX_VALUE.
            return tryEmit(((Number) getLastValue()).intValue() + delta);
        }
    }
}
