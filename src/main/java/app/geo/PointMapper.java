/*
 * Turns a LocationData into a MapKit Point, passing latitude before longitude; the abstract class
 * only serves static calls.
 */
package app.geo;

import com.yandex.mapkit.geometry.Point;

import ru.syredex.android.common.entities.location.LocationData;

public abstract class PointMapper {
    public static final Point toPoint(LocationData d) {
        return createPoint(d);
    }

    private static final Point createPoint(LocationData d) {
        return new Point(d.getLatitude(), d.getLongitude());
    }
}
