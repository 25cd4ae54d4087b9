package app.counter;

import app.flow.MutableFlow;
import app.flow.StubItem;

public final class CounterImpl implements Counter {
    /**
     * Starts at 0, so collectors see 0 before any setValue call.
     */
    private final MutableFlow state = StubItem.create(Integer.valueOf(0));

    @Override
    public void setValue(final int value) {
        this.state.setValue(Integer.valueOf(value));
    }

    @Override
    public MutableFlow getState() {
        return this.state;
    }
}
