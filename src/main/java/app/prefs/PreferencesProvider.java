/*
 * Hands callers a SharedPreferences instance, and implementers decide where it comes from.
 */
package app.prefs;

import android.content.SharedPreferences;

public interface PreferencesProvider {
	SharedPreferences getPreferences();
}
