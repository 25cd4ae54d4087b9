/*
 * Subscribes to several single-value sources and combines their results with a zipper function.
 * subscribeActual first copies the Iterable into a growing array, failing the observer if a source
 * is null or iteration throws. With no sources it signals NoSuchElementException. With one source
 * it subscribes that source through a mapper that passes its value to the zipper as a one-element
 * array. With more it creates a ZipCoordinatorObserver, hands it to the observer, then subscribes
 * each source to its own inner observer.
 */
package app.single;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import io.reactivex.Single;
import app.callback2.SingleObserver;
import app.callback2.SingleSource;
import app.internal.disposables.ErrorDisposable;
import app.internal.plugins.ErrorReporter;
import app.internal.helpers.ObjectHelper;
import app.disposables.MapFunction;

public final class SingleZip extends Single {

    final Iterable sources;
    final MapFunction zipper;

    public SingleZip(Iterable sources, MapFunction zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        SingleSource[] srcs = new SingleSource[8];
        int index;
        try {
            int count = 0;
            for (Iterator iterator = sources.iterator(); iterator.hasNext(); count++) {
                index = count;
                SingleSource source = (SingleSource) iterator.next();
                if (source == null) {
                    ErrorDisposable.error(new NullPointerException("One of the sources is null"), observer);
                    return;
                }

                // The array grows by a quarter whenever it fills: 8 slots become 10, then 12, then
                // 15.
                if (index == srcs.length) {
                    srcs = Arrays.copyOf(srcs, index + (index >> 2));

                }

                srcs[index] = source;
            }
            // After the loop, index holds the number of sources; for example, it is 3 for a
            // three-element list.
            index = count;
        } catch (Throwable e) {
            ErrorReporter.report(e);
            ErrorDisposable.error(e, observer);
            return;
        }


        if (index == 0) {
            ErrorDisposable.error(new NoSuchElementException(), observer);
        } else if (index == 1) {
            srcs[0].subscribe(new Navigator.CommonNavigator(observer, new ZipResultMapper()));
        } else {
            // The coordinator reaches the observer before any source is subscribed, so the
            // observer can dispose it early; the loop checks isDisposed before each subscription
            // and stops once disposed.
            ZipCoordinator.ZipCoordinatorObserver coordinator = new ZipCoordinator.ZipCoordinatorObserver(observer, index, zipper);
            observer.onSubscribe(coordinator);

            for (int i = 0; i < index; ++i) {
                if (coordinator.isDisposed()) {
                    return;
                }

                srcs[i].subscribe(coordinator.observers[i]);
            }

        }
    }

    final class ZipResultMapper implements MapFunction {
        @Override
        public Object apply(Object value) {
            // requireNonNull rejects a null zipper result with the given message.
            return ObjectHelper.requireNonNull(SingleZip.this.zipper.apply(new Object[]{value}), "The zipper returned a null value");
        }
    }

}
