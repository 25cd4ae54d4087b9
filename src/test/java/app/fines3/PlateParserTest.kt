/*
 * Checks how PlateParser splits a plate string at the space before the region and classifies the
 * plate, and that without that space it matches no type and leaves both parts empty.
 */
package app.fines3

import app.fines3.PlateParser.PlateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlateParserTest {

    @Test
    fun splitsPlateAndRegionAndTellsTheType() {
        val car = PlateParser("А123ВС 777")
        assertEquals("А123ВС", car.plateNumber)
        assertEquals("777", car.region)
        assertEquals(PlateType.AUTO, car.plateType)
        assertEquals(PlateType.MOTO, PlateParser("1234AB 77").plateType)
        assertEquals(PlateType.TRAILER, PlateParser("AB1234 77").plateType)
    }

    @Test
    fun plateWithoutTheSpaceBeforeTheRegionMatchesNothing() {
        val parser = PlateParser("А123ВС777")
        assertNull(parser.plateType)
        assertEquals("", parser.plateNumber)
        assertEquals("", parser.region)
    }
}
