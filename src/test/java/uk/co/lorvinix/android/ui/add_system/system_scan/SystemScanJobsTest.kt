package uk.co.lorvinix.android.ui.add_system.system_scan

import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.AddSystemWizardTest

/**
 * jobs.md §16, the configuration QR scan, in demo mode from the start: the BioWIN row's search joins the demo
 * boiler's access point and the scan screen opens; the demo's tap on the camera picture reads a configuration, its
 * review opens, and writing it takes the wizard on to the controller's set-up.
 */
@RunWith(RobolectricTestRunner::class)
class SystemScanJobsTest {
    private val wizard = AddSystemWizardTest()

    @After
    fun leave() = wizard.leave()

    @Test
    fun theDemoScanOpensTheReviewAndTheWizardGoesOn() {
        wizard.joinTheAccessPointOf(R.string.select_system_intelligent_boiler_control)
        // the camera picture (the largest of the scan screen's clickable parts; its flash button sits on the picture)
        AppStart.await { wizard.shown(PreviewView::class.java) }
        AppStart.composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        // the user reads the review (it loads the boiler's pairing system; a Write within that fails with "Error: null")
        AppStart.settle(1000)
        wizard.press(R.string.discover_write_configuration_title)
        AppStart.await { wizard.activity.getString(R.string.system_connect_wifi_set_up).takeIf(wizard::shows) }
    }
}
