package uk.co.lorvinix.android.ui.add_system.system_scan

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.PhoneCamera
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.AddSystemWizardTest

/**
 * The configuration QR scan from the start, past the boiler's access point (the BioWIN row's search):
 * in demo, the demo's tap on the camera picture reads a configuration, its review opens, and writing it takes the
 * wizard on to the controller's set-up; against the stand-in, the phone's camera (PhoneCamera) reads the QR code
 * printed on the controller, and its review writes that configuration to the boiler.
 */
@RunWith(RobolectricTestRunner::class)
class SystemScanJobsTest {
    private val wizard = AddSystemWizardTest()

    @Test
    fun theDemoScanOpensTheReviewAndTheWizardGoesOn() {
        wizard.joinTheAccessPointOf(R.string.select_system_intelligent_boiler_control)
        // the camera picture (the largest of the scan screen's clickable parts; its flash button sits on the picture)
        AppStart.await { wizard.shown(PreviewView::class.java) }
        AppStart.composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        // the user reads the review (it loads the boiler's pairing system; a Write within that fails with "Error: null")
        AppStart.settle(1000)
        AppStart.press(R.string.discover_write_configuration_title)
        AppStart.await { wizard.activity.getString(R.string.system_connect_wifi_set_up).takeIf(wizard::shows) }
    }

    /** The QR code of [text], as printed (black on white). */
    private fun printed(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val pixels = IntArray(200 * 200) { if (matrix[it % 200, it / 200]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, 200, 0, 0, 200, 200) }
    }

    @Test
    fun theScannedConfigurationIsWrittenToTheBoiler() {
        // the technician has allowed the app the camera
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val boiler = wizard.joinTheStandInsAccessPoint(R.string.select_system_intelligent_boiler_control, "biowin2-manual")
        // the phone points at the controller's code: the boiler (node 1, function 1), its datapoint 9/20 set to 70
        val entry = Base64.encodeToString(byteArrayOf(1, 1, 9, 20, 70), Base64.NO_WRAP)
        PhoneCamera.scene = printed("WHCFGv1:$entry")
        // the review lists it under the boiler's name
        AppStart.await { "Pellet boiler".takeIf(wizard::shows) }
        assertTrue(wizard.shows("9/20") && wizard.shows("70"))
        AppStart.press(R.string.discover_write_configuration_title)
        AppStart.eventually("70") { AppStart.server.state().datapointValue(boiler.id(), "1/1/9/20") }
    }

    /** The controller's code holds a '/' in its Base64 (datapoint 9/20 set to 63): its review opens and writes it. */
    @Test
    fun aScannedCodeWithASlashIsReviewedAndWritten() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val boiler = wizard.joinTheStandInsAccessPoint(R.string.select_system_intelligent_boiler_control, "biowin2-manual")
        PhoneCamera.scene = printed("WHCFGv1:AQEJFAA/")
        AppStart.await { "Pellet boiler".takeIf(wizard::shows) }
        assertTrue(wizard.shows("9/20") && wizard.shows("63"))
        AppStart.press(R.string.discover_write_configuration_title)
        AppStart.eventually("63") { AppStart.server.state().datapointValue(boiler.id(), "1/1/9/20") }
    }

    /** The code sets the boiler's datapoint 1/4 (a set temperature, 0...95) to 120: the boiler refuses it, and the review offers to try again. */
    @Test
    fun aValueTheBoilerRefusesIsNotTakenAsWritten() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        wizard.joinTheStandInsAccessPoint(R.string.select_system_intelligent_boiler_control, "biowin2-manual")
        PhoneCamera.scene = printed("WHCFGv1:" + Base64.encodeToString(byteArrayOf(1, 1, 1, 4, 120), Base64.NO_WRAP))
        AppStart.await { "Pellet boiler".takeIf(wizard::shows) }
        AppStart.press(R.string.discover_write_configuration_title)
        AppStart.await { wizard.activity.getString(R.string.button_try_again_saving).takeIf(wizard::shows) }
    }

    /** In demo: the owner form's scan button opens the vCard scanner, and the owner's card fills the form. */
    @Test
    fun theOwnersVCardFillsTheOwnerForm() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        wizard.demoOwnerForm()
        AppStart.press(R.string.button_scan_title)
        AppStart.await { wizard.shown(PreviewView::class.java) }
        // the owner's card, held up to the camera
        PhoneCamera.scene = printed(
            "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Owner;Ann\r\nFN:Ann Owner\r\nEMAIL:ann@example.org\r\n" +
                "ADR:;;1 Main St;Berlin;;10115;Germany\r\nEND:VCARD\r\n"
        )
        // the scanner closes on the form, filled
        AppStart.await { AppStart.viewsWithText("Ann Owner").firstOrNull() }
        for (text in listOf("ann@example.org", "1 Main St", "10115", "Berlin", "Germany")) assertTrue(text, wizard.shows(text))
    }
}
