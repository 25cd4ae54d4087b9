/*
 * emit returns Unit.INSTANCE at once and never suspends, so collecting with INSTANCE runs a flow
 * while keeping none of its values.
 */
package app.flow.internal;

import app.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Accepts every value and discards it.
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    private NoOpCollector() {
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
