/*
 * Shows the QR scanner used to add a system and turns the scan model's results into screen
 * actions. On entry, an effect starts the scan and then listens to the model's events. A failure
 * or wrong code shows a short toast. A successful scan opens the configuration review for that
 * barcode and the provider. ScanScreen passes each scanned barcode to the model through
 * gotBarcode, and the model answers with one of these events.
 */
package uk.co.lorvinix.android.ui.add_system.system_scan

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.ScanScreen
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState

@Composable
fun SystemScanScreen(
    appState: MainAppState,
    onActionClick: () -> Unit,
    model: SystemScanViewModel = koinViewModel(),
) {
    val context = LocalContext.current

    // Resolved during composition because stringResource cannot be called inside the
    // LaunchedEffect coroutine.
    // The scan route is reached from the BioWIN row only (SystemSearchScreen), so the review gets its provider.
    val provider = stringResource(R.string.select_system_intelligent_boiler_control)

    // The effect is keyed on context, so startScan runs again and collection restarts only when
    // the context changes. Because collect suspends, the effect keeps listening until the screen
    // leaves composition.
    LaunchedEffect(context) {
        model.startScan()
        model.events.collect { event ->
            when (event) {
                is SystemScanScreenEvent.Error -> Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT).show()
                is SystemScanScreenEvent.WrongCode -> Toast.makeText(context, context.getString(R.string.new_barcode_scanner_wrong), Toast.LENGTH_SHORT).show()
                is SystemScanScreenEvent.ScanSuccess -> appState.navController.navigate(
                    route = AppScreen.SystemConnectRoot.SystemConfigurationReview.createRoute(event.barcode, provider),
                )
            }
        }
    }

    ScanScreen(
        screenTitle = stringResource(R.string.home_scan_btn),
        infoTitle = stringResource(R.string.new_barcode_scanner),
        infoMessage = stringResource(R.string.new_barcode_scan),
        enableActionButton = Config.ultegraDemoMode || Config.devMode == true,
        onActionClick = onActionClick,
        onExit = remember(appState) { { appState.navController.navigateUp() } },
        onBarcodeScanned = remember(model) { { barcode -> model.gotBarcode(barcode) } },
    )
}
