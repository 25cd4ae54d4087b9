/*
 * Checks the Moshi adapter for station info against a literal JSON. The wire names orderBefore and
 * takeBefore are read into properties with other names, and a round trip gives back an equal
 * object. JSON without postpay is refused.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class GasStationExtraInfoResponseTest {

    private val adapter = Moshi.Builder().build().adapter(GasStationExtraInfoResponse::class.java)

    private val json = """{"columns":[],"fuels":[],"postpay":true,"orderBefore":false,"takeBefore":true,""" +
        """"city":"Москва","address":"ул. Лесная, 1","maxTotalPrice":1500000}"""

    @Test
    fun stationInfoReadsUnderItsWireNamesAndWritesThemBack() {
        val info = adapter.fromJson(json)!!
        assertEquals(true, info.postpay)
        assertEquals(false, info.isOrderBeforeFueling)
        assertEquals(true, info.isTakeNozzleBeforeFueling)
        assertEquals(1500000L, info.maxTotalPrice)
        // Writing the object and reading it back must give an equal object, so the wire names have
        // to hold in both directions.
        assertEquals(info, adapter.fromJson(adapter.toJson(info)))
    }

    @Test
    fun aStationWithoutThePostpayFlagIsRefused() {
        // Cutting out exactly the postpay pair with its comma still leaves valid JSON, so the only
        // failure left is the missing field.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace(""""postpay":true,""", "")) }
    }
}
