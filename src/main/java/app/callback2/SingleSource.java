/*
 * Source whose only operation attaches a SingleObserver that receives its outcome.
 */
package app.callback2;

public interface SingleSource {
    void subscribe(SingleObserver observer);
}
