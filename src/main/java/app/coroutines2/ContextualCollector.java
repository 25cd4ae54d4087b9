/*
 * Adapts a p7.f_2 flow to the i8.a_2 source interface. Each call to a builds a fresh
 * CollectorSubscriber from the stored flow, the stored context and the given downstream, then
 * hands it to downstream.r.
 */
package app.coroutines2;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

final class ContextualCollector implements i8.a_2 {
    private final p7.f_2 flow;
    private final CoroutineContext context;

    public ContextualCollector(p7.f_2 flow, CoroutineContext context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public void a(i8.b_2 downstream) {
        Objects.requireNonNull(downstream);

        CollectorSubscriber subscriber = new CollectorSubscriber(this.flow, downstream, this.context);
        downstream.r(subscriber);
    }
}
