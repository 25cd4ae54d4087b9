/*
 * Computes a distance between two LocationData points; the units and formula are left to
 * implementers.
 */
package app.geo;

import ru.syredex.android.common.entities.location.LocationData;

public interface DistanceCalculator {
    double distance(LocationData p1, LocationData p2);
}
