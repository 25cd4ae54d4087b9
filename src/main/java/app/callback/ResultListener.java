/*
 * Callback contract for a result, an error, completion and a bound subscription.
 */
package app.callback;

public interface ResultListener {
    void onError(Throwable throwable);
    void onComplete();
    void onSuccess(Object t);
    void bindTo(Subscription subscription);
}
