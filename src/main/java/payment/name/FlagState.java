/*
 * Mutable holder of one enabled flag, false until setEnabled is called.
 */
package payment.name;

public final class FlagState {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
