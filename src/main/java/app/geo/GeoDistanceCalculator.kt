/*
 * Measures the distance between two locations by converting each to a MapKit point and passing
 * both to MapKit's geodesic distance function.
 */
package app.geo

import com.yandex.mapkit.geometry.Geo
import ru.syredex.android.common.entities.location.LocationData

class GeoDistanceCalculator : DistanceCalculator {

	override fun distance( first: LocationData,  second: LocationData): Double {
		val firstPoint = PointMapper.toPoint(first)
		val secondPoint = PointMapper.toPoint(second)

		return Geo.distance(firstPoint, secondPoint)
	}
}
