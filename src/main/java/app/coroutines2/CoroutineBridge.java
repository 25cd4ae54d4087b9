/*
 * Static helpers that convert between i8.a_2 sources and p7.f_2 flows. asFlow wraps a source in a
 * CallbackFlow, and wrapSubscriber wraps a flow in a ContextualCollector. applyInterceptors checks
 * the interceptors array, which is filled once when the class is initialized.
 */
package app.coroutines2;

import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.i_2;

import m7.Y_2;

public abstract class CoroutineBridge {
    private final static CoroutineInterceptor[] interceptors;

    static {
        // ServiceLoader searches with the interface's own class loader, so providers visible to it
        // are found. The lookup runs once, and the resulting array is shared by every later call.
        ClassLoader loader = CoroutineInterceptor.class.getClassLoader();
        Iterator<CoroutineInterceptor> serviceLoader = ServiceLoader.load(CoroutineInterceptor.class, loader).iterator();
        interceptors = (CoroutineInterceptor[]) ((Collection) i_2.D(
                i_2.a(serviceLoader)
        )).toArray(new CoroutineInterceptor[0]);
    }

    public static p7.f_2 asFlow(i8.a_2 upstream) {
        return new CallbackFlow(upstream, null, 0, null, 14, null);
    }

    /**
     * Оборачивает поток в источник, собирающий данные в указанном контексте
     */
    public static i8.a_2 wrapSubscriber(p7.f_2 flow, CoroutineContext context) {
        return new ContextualCollector(
                flow,
                Y_2.d().Y(context)
        );
    }

    public static i8.a_2 applyInterceptors(i8.a_2 upstream, CoroutineContext context) {
        // При найденных перехватчиках выбрасывается NullPointerException
        if (interceptors.length > 0) {
            CoroutineInterceptor interceptor = interceptors[0];
            throw null;
        }
        return upstream;
    }
}
