/*
 * A clickable text span that turns a tap into a call to an AccessibilityNode's performAction,
 * using the action code fixed at construction.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    private final int spanId;
    private final AccessibilityNode callback;
    private final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNode callback, int action) {
        this.spanId = spanId;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh Bundle that holds only this span's id under a fixed key.
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        callback.performAction(action, arguments);
    }
}
