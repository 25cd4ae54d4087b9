/*
 * Matches the running device against a fixed set of manufacturer and model pairs, filled once in
 * the static initializer. Pair equality compares both parts, so the manufacturer and the model
 * must each match.
 */
package app.camera.quirks;

import android.os.Build;
import android.util.Pair;

import androidx.camera.core.impl.Quirk;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BlockedDeviceQuirk implements Quirk {
    private static final Set blockedDevices = new HashSet();

    static {
        addBlockedDevice("sprd", "lemp");
        addBlockedDevice("sprd", "DM20C");
    }

    private static void addBlockedDevice(String manufacturer, String model) {
        // Entries and Build values are both lowercased with Locale.US, so matching ignores case
        // and does not depend on the device's default locale.
        blockedDevices.add(new Pair(manufacturer.toLowerCase(Locale.US), model.toLowerCase(Locale.US)));
    }

    static boolean isBlockedDevice() {
        return blockedDevices.contains(new Pair(Build.MANUFACTURER.toLowerCase(Locale.US), Build.MODEL.toLowerCase(Locale.US)));
    }
}
