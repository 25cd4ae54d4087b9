/*
 * Observer callbacks that receive a Disposable, a success value or an error Throwable.
 */
package app.callback2;

import app.disposables.Disposable;

public interface SingleObserver {
    void onSubscribe(Disposable d);

    void onSuccess(Object value);

    void onError(Throwable error);
}
