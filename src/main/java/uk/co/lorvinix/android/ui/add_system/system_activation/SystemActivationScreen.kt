/*
 * Builds the system activation screen: a form for personal and address details with a submit
 * button, which the whole view can swap for a QR scanner that reads a vCard.
 * SystemActivationScreen reads the view model's uiState, and a LaunchedEffect collects its
 * one-shot events. Each event becomes an exit call, a dialog to show, or a return from the scanner
 * to the form. Which dialog is open and whether the scanner is showing are kept in
 * rememberSaveable locals. Each dialog's handler clears the dialog, and some also send another
 * event to the view model or call onExit.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.ScanScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.utils.NetworkState

/**
 * Holds no state of its own: it draws uiState and wraps each edited personal or address value in
 * an event passed to onEvent. The scan button only calls showVCardScan, so the parent decides how
 * the scanner is shown.
 */
@Composable
fun SystemActivationForm(
    uiState: SystemActivationScreenState,
    onEvent: (SystemActivationScreenEvent) -> Unit,
    showVCardScan: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {

        AccountSectionPersonalComposable(uiState.system) { system ->
            onEvent(SystemActivationScreenEvent.PersonalDataChanged(system))
        }

        AccountSectionAddressComposable(uiState.address) { address ->
            onEvent(SystemActivationScreenEvent.AddressDataChanged(address))
        }

        MainProgressButtonComposable(
            text = stringResource(R.string.button_scan_title),
            icon = R.drawable.ic_qr_code_scanner_32dp,
            buttonTint = R.color.scan_button_icon,
            foregroundColor = R.color.scan_button_text,
            onClick = { showVCardScan() }
        )

    }
}

/**
 * onExit gets abort = true only from the toolbar's action button; success, activate-later and
 * ReadyToExit all call it with false. onActionClick is shared by the toolbar's navigation button
 * and the scanner's action button.
 */
@Composable
fun SystemActivationScreen(
    appState: MainAppState,
    onExit: (abort: Boolean) -> Unit,
    onActionClick: () -> Unit,
    vm: SystemActivationViewModel = koinViewModel()
) {

    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Holds the event whose dialog is shown, or null for none. Only one dialog exists at a time,
    // and a newer event replaces the older one.
    var showDialog by rememberSaveable { mutableStateOf<SystemActivationDataEvent?>(null) }
    var showVCardScan by rememberSaveable { mutableStateOf(false) }

    // Toolbar title, recomputed whenever the activation state changes
    val toolbarTitle = remember(uiState.activationState) { R.string.toolbar_system_activation }

    // Keyed on the context, so collection restarts if the context changes. The view model's events
    // are handled here, while state changes come through uiState.
    LaunchedEffect(context) {

        vm.events.collectLatest { event ->
            when (event) {
                SystemActivationDataEvent.ReadyToExit -> onExit(false)

                is SystemActivationDataEvent.Error,
                SystemActivationDataEvent.SystemActivated,
                SystemActivationDataEvent.MissingDetails,
                SystemActivationDataEvent.ActivateSystemLater,
                    SystemActivationDataEvent.VCardScanError -> showDialog = event

                // Returns to the form, then calls resetVcardLock. The scan-error dialog also calls
                // it when dismissed, so both outcomes of a scan end with this call.
                SystemActivationDataEvent.VCardScanned -> {
                    showVCardScan = false
                    vm.resetVcardLock()
                }

            }
        }
    }

    // Enabled only while the scanner is open, so back closes the scanner instead of leaving the
    // screen. Otherwise the normal back handling applies.
    BackHandler(showVCardScan) {
        showVCardScan = false
    }


    when (showDialog) {

        is SystemActivationDataEvent.Error -> {
            // Positive retries ActivateSystem, "buttonActionLater" sends ActivateSystemLater, and
            // negative does nothing more. Whatever key arrives, the dialog is then cleared.
            ShowAlertDialog(DialogData.Companion.SystemActivationError.show(context)) { key ->
                when (key) {
                    DialogButtonData.keyButtonPositive -> vm.onEvent(SystemActivationScreenEvent.ActivateSystem)
                    "buttonActionLater" -> vm.onEvent(SystemActivationScreenEvent.ActivateSystemLater)
                    DialogButtonData.keyButtonNegative -> Unit
                }
                showDialog = null
            }
        }

        // Once this dialog is dismissed the screen exits as a normal, non-aborted exit.
        SystemActivationDataEvent.SystemActivated ->
            ShowAlertDialog(DialogData.systemActivationSuccess(context)) {
                showDialog = null
                onExit(false)
            }

        SystemActivationDataEvent.ActivateSystemLater ->
            ShowAlertDialog(DialogData.systemActivationActivateLater(context)) {
                showDialog = null
                onExit(false)
            }

        SystemActivationDataEvent.VCardScanError ->
            ShowAlertDialog(DialogData.vcardScanError(context)) {
                showDialog = null
                vm.resetVcardLock()
            }

        // Only closes the dialog, leaving the user on the form to fill in what is missing.
        SystemActivationDataEvent.MissingDetails ->
            ShowAlertDialog(DialogData.missingAllInfo(context)) {
                showDialog = null
            }

        else -> {
        }

    }


    // The scanner replaces the whole Scaffold rather than sitting over it. scrollState is
    // remembered outside this branch, so the form's scroll position is still there when the
    // scanner closes. enableActionButton is true in demo mode or when devMode is exactly true. A
    // scanned code is sent as ParseVCard, and the scanner stays open until the VCardScanned event
    // closes it.
    if (showVCardScan)
        ScanScreen(
            stringResource(R.string.scan_vcard_title),
            stringResource(R.string.vcard_scan_message),
            stringResource(R.string.vcard_scan_button),
            enableActionButton = Config.ultegraDemoMode || (Config.devMode == true),
            onActionClick = onActionClick,
            onExit = { showVCardScan = false },
            onBarcodeScanned = { vcardData -> vm.onEvent(SystemActivationScreenEvent.ParseVCard(vcardData)) }
        )
    else
        Scaffold(
            topBar = {
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth(),
                    factory = { context ->
                        MainToolbar(context).apply {
                            // factory runs once when the view is created, so the icons and
                            // listeners are set only then. The update block below sets the title
                            // again on each recomposition.
                            setTitle(toolbarTitle)
                            setNavigationIcon(R.drawable.ic_chevron_left_32dp)
                            setOnNavButtonClickListener { onActionClick() }
                            setActionIcon(R.drawable.ic_exit_to_app_32dp)
                            setOnActionButtonClickListener { onExit(true) }
                        }
                    },
                    update = { view ->
                        view.setTitle(toolbarTitle)
                    }
                )
            },
            bottomBar = {
                Box(modifier = Modifier.fillMaxWidth().height(96.dp), contentAlignment = Alignment.BottomCenter){
                    // Shows a loading indicator while activationState is Loading. The click
                    // handler still sends ActivateSystem either way.
                    MainProgressButtonComposable(
                        text = stringResource(R.string.action_submit),
                        showLoading = uiState.activationState == NetworkState.Loading,
                        onClick = { vm.onEvent(SystemActivationScreenEvent.ActivateSystem) }
                    )
                }
            },
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colors.onBackground
        ) { innerPadding ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The top and bottom padding add 20dp to the Scaffold's inner padding, so the
                // scrolled form clears the toolbar and the 96dp bottom bar. The form's events go
                // straight to the view model, and its scan button opens the scanner.
                SystemActivationForm(
                    uiState = uiState,
                    onEvent = vm::onEvent,
                    showVCardScan = { showVCardScan = true },
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .fillMaxSize()
                        .padding(
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            top = innerPadding.calculateTopPadding() + 20.dp,
                            end = dimensionResource(R.dimen.activity_horizontal_margin),
                            bottom = innerPadding.calculateBottomPadding() + 20.dp
                        )
                )
            }
        }

}
