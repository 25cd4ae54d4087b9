/*
 * Single-method callback that receives a boolean visibility change.
 */
package payment.selection;

public interface VisibilityListener {

    void onVisibilityChanged(boolean isVisible);

}
