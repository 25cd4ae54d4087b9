package app.sync

import android.Manifest
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import barcode.BarcodeFormat
import barcode.ScanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import ru.syredex.android.R
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment
import ru.syredex.android.uin.qr.RenbeLixQrScanPresenter
import start.REGISTER
import start.Start
import start.TestKit

/** Pay by UIN (the services deep link): a typed UIN that finds a fine goes on to pay it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenbeLixFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aTypedUinFindsTheFineAndGoesOnToPayIt() {
        val start = Start()
        val texts = start.run("$REGISTER;open:syredex://app/services/pay_by_order")
        assertTrue(texts.toString(), "Find a fine or tax by UIN" in texts)
        start.steps("type:#uin_input=18810177261210000077;tap:#action_button_3;wait:1")
        assertTrue(top().toString(), top() is PrepayActivity)
    }

    @Test
    fun aPaidUinShowsThePaidScreenAloneInPlaceOfTheSearch() {
        val texts = Start().run("$REGISTER;open:syredex://app/services/pay_by_order;type:#uin_input=18210177250000011111;tap:#action_button_3;see:This UIN has no bill to pay: it is paid")
        assertTrue(texts.toString(), "Pay by UIN 18210177250000011111" in texts)
        // the paid screen stood under the search screen, whose toolbar, field, words and button showed over it
        assertFalse(texts.toString(), "Find a fine or tax by UIN" in texts || "18210177250000011111" in texts)
    }

    @Test
    fun aUinScannedFromAQrCodeFindsTheFine() {
        val (start, _, presenter) = openScanner()
        // what the camera's barcode analyzer hands the scanner for a payment QR code
        presenter.onBarcodeScanned(ScanResult("ST00012|Name=УФК по г. Москве|Sum=300000|uin=18810177261210000077", null, BarcodeFormat.QR_CODE))
        // the scanner closes and hands the UIN to the search
        val texts = start.steps("see:Find a fine or tax by UIN")
        assertTrue(texts.toString(), "Find a fine or tax by UIN" in texts)
        val uin = { start.top().findViewById<EditText>(R.id.uin_input)?.text?.toString() }
        TestKit.idleUntil { uin() == "18810177261210000077" }
        assertEquals("18810177261210000077", uin())

        start.steps("tap:#action_button_3;wait:1")
        assertTrue(top().toString(), top() is PrepayActivity)
    }

    /** A payment QR code that holds no UIN: the scanner says so, not that it needs the camera, and stays open. */
    @Test
    fun aQrCodeWithoutAUinSaysItHoldsNone() {
        val (start, scanner, presenter) = openScanner()
        presenter.onBarcodeScanned(ScanResult("ST00012|Name=УФК по г. Москве|Sum=300000", null, BarcodeFormat.QR_CODE))
        val texts = start.steps("see:This code holds no UIN")
        assertTrue(texts.toString(), texts.any { it.startsWith("This code holds no UIN") } && "The camera is needed to scan a code" !in texts)
        assertTrue(scanner.isResumed)
    }

    /** On a device with a back camera, its use allowed, a new user opens the UIN search's scanner. */
    private fun openScanner(): Triple<Start, RenbeLixQrScanFragment, RenbeLixQrScanPresenter> {
        val app = RuntimeEnvironment.getApplication()
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", camera)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val start = Start()
        start.run("$REGISTER;open:syredex://app/services/pay_by_order;tap:#image1_2;tap:Yes")
        val scanner = TestKit.fragments((start.top() as FragmentActivity).supportFragmentManager).filterIsInstance<RenbeLixQrScanFragment>().single()
        val presenter = scanner.javaClass.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(scanner) as RenbeLixQrScanPresenter
        return Triple(start, scanner, presenter)
    }
}
