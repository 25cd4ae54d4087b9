/*
 * Registers through the shared REGISTER steps, opens the camera-map deep link, waits, and checks
 * that the top activity is CameraMapActivity. On failure it prints the activity that was actually
 * on top.
 */
package ru.syredex.android.camera_map

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import start.REGISTER
import start.Start

/** The camera-map deep link opens the traffic-camera map. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraMapActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theDeepLinkOpensTheCameraMap() {
        // wait:1 gives the deep-link routing time to start the next activity before top() is read.
        Start().run("$REGISTER;open:syredex://app/camera_map;wait:1")
        assertTrue(top().toString(), top() is CameraMapActivity)
    }
}
