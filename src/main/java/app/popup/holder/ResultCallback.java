/*
 * Callback reporting readiness, loading an object by uid and name, and toggling enablement.
 */
package app.popup.holder;

public interface ResultCallback {

    boolean isReady();
    Object load(String uid, String name);
    void setEnabled(boolean value);
}
