/*
 * Checks Either's combinators. map and flatMap skip their lambdas on a Failure, the recover
 * functions either turn a Failure into a Success or keep it, and the suspend helpers either pass a
 * Success's value through or gather each side's failure into a Series2.
 */
package either

import app.common.Series2
import app.common.pair
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EitherTest {

    private val failure: Either<String, Int> = Either.Failure("offline")
    private val success: Either<String, Int> = Either.Success(2)

    @Test
    fun aFailureSkipsEveryStepAndRecoveryDecidesWhatIsLeft() {
        var called = false
        // called stays false, which shows that the map lambda never ran on the Failure.
        assertEquals(Either.Failure<String, Int>("offline"), failure.map { called = true; it * 10 }.flatMap { Either.Success(it) })
        assertEquals(false, called)
        assertEquals(Either.Success<String, Int>(20), success.map { it * 10 })

        // When the lambda returns null, the very same Failure instance comes back.
        assertSame(failure, failure.recoverNullable { null })
        assertEquals(Either.Success<String, Int>(7), failure.recoverNullable { 7 })
        // The error "offline" has length 7, so 7 − 7 gives Success(0).
        assertEquals(Either.Success<String, Int>(0), failure.recoverToSuccess { it.length - 7 })
    }

    @Test
    fun suspendStepsKeepTheValueOrReportEachFailedSide() = runBlocking {
        var seen = 0
        // mapSuspend runs its block on the value but returns the original Success, so the block's
        // string is dropped.
        assertEquals(success, mapSuspend(success) { seen = it; "ignored" })
        assertEquals(2, seen)
        assertEquals(Either.Success<String, String>("2!"), sequenceFlatMapSuspend(success) { "$it!" })

        val both = zipWithSuspend(pair(success, failure)) { Either.Success<Series2<String?, String?>, Int>(it.t1 + it.t2) }
        // With one failed input, the failure pair holds null for the side that succeeded and the
        // error for the side that failed.
        assertEquals(Either.Failure<Series2<String?, String?>, Int>(Series2(null, "offline")), both)
        val sum = zipWithSuspend(pair(success, success)) { Either.Success<Series2<String?, String?>, Int>(it.t1 + it.t2) }
        assertEquals(Either.Success<Series2<String?, String?>, Int>(4), sum)
    }
}
