/*
 * Static helpers that set the scroll limits and a virtual source on an AccessibilityRecord by
 * calling the record's own setters directly, with no version checks.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityRecord record, int scrollX) {
        record.setMaxScrollX(scrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int scrollY) {
        record.setMaxScrollY(scrollY);
    }

    public static void setSource(AccessibilityRecord record, View view, int childId) {
        record.setSource(view, childId);
    }
}
