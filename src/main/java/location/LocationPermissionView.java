package location;

import app.location3.GpsSettingsView;

/**
 * A view that, beside the GPS settings dialogs, asks the user for the location permission.
 */
public interface LocationPermissionView extends GpsSettingsView {
  void requestLocationPermission();
}
