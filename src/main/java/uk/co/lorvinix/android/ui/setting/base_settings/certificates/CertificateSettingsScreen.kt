/*
 * Shows the certificate settings page: the view model's UI state becomes the settings list, and
 * its event flow drives a loading dialog, error toasts and confirmation dialogs. Events only set
 * two local state values, and the when block turns the pending action into the matching alert
 * dialog. Each dialog button handler hides the dialog first and passes the action back to the view
 * model only when the positive button was pressed. List clicks and reload go straight to the view
 * model, and the toolbar back button pops the navigation stack.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.certificates

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

@Composable
fun CertificateSettingsScreen(
    appState: MainAppState,
    vm: CertificateSettingsViewModel = koinViewModel()
) {
    val uiState by vm.uiState.collectAsState()

    // dialogs
    var showLoadingDialog by remember { mutableStateOf(false) }
    // Null means no dialog is pending; a non-null action picks which alert the when block below
    // renders. It is kept with rememberSaveable, not remember, so it can be restored when the
    // activity is recreated.
    var showDialog: CertificateSettingsAction? by rememberSaveable { mutableStateOf<CertificateSettingsAction?>(null) }
    val context = LocalContext.current
    // Keyed on the context, so the collector restarts if the context changes; collectLatest would
    // cancel an event's handling when a newer one arrives, but these handlers do not suspend, so
    // each runs to completion.
    LaunchedEffect(context) {
        vm.events.collectLatest { event ->
            when (event) {
                is CertificateSettingsScreenEvent.Error -> {
                    // The loading dialog is cleared before the toast so it does not stay on screen
                    // after a failure.
                    showLoadingDialog = false
                    Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT).show()
                }

                is CertificateSettingsScreenEvent.ErrorMessage -> {
                    showLoadingDialog = false
                    // Replaces any pending confirmation with a generic OK dialog that carries the
                    // event's title and message.
                    showDialog = CertificateSettingsAction.errorDialog(
                        event.title, event.message
                    )
                }

                is CertificateSettingsScreenEvent.SettingsAction -> {
                    // Only the pending dialog changes here; showLoadingDialog keeps whatever value
                    // it had.
                    showDialog = event.action
                }

                CertificateSettingsScreenEvent.FullScreenLoading -> {
                    showLoadingDialog = true
                }

                // The event flow emits nulls, and a null event only ends the loading state.
                null -> {
                    showLoadingDialog = false
                }
            }
        }
    }

    if (showLoadingDialog) {
        ShowDialog(true) {
            LoadingDialogFragment.show(it, context.getString(R.string.please_wait))
        }
    }

    // The value is copied into a local val so the smart cast to each action subtype holds inside
    // the click lambdas, which a delegated var would not allow.
    when (val dialog = showDialog) {
        is CertificateSettingsAction.downloadCertificate -> {
            callButtonDialog(
                DialogData.certificateDownload(context),
                onClick = { onDownloadDialogButton(vm, dialog, hideDialog = { showDialog = null }, it) })
        }

        is CertificateSettingsAction.requestCertificate -> {
            callButtonDialog(
                DialogData.certificateRequest(context),
                onClick = { onRequestDialogButton(vm, dialog, hideDialog = { showDialog = null }, it) })
        }

        is CertificateSettingsAction.renewCertificate -> {
            callButtonDialog(
                DialogData.certificateRenew(context),
                onClick = { onRenewDialogButton(vm, dialog, hideDialog = { showDialog = null }, it) })
        }

        is CertificateSettingsAction.deleteCertificate -> {
            callButtonDialog(
                DialogData.certificateDelete(context),
                onClick = { onDeleteDialogButton(vm, dialog, hideDialog = { showDialog = null }, it) })
        }

        is CertificateSettingsAction.errorDialog -> {
            // Any button on the error dialog just closes it; nothing goes back to the view model.
            callButtonDialog(
                DialogData.genericOK(context, dialog.title, dialog.message),
                onClick = { onErrorDialogButton( hideDialog = { showDialog = null }, it) })
        }

        else -> {
        }
    }

    // UI
    Scaffold(
        topBar = {
            AndroidView(
                factory = {
                    MainToolbar(it).apply {
                        setTitle(context.getString(R.string.settings_certificates_page_title))
                        setNavigationIcon(R.drawable.img_navbar_back)
                        setOnNavButtonClickListener {
                            appState.navController.popBackStack()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) { paddingValues ->
        BaseSettingsPageScreen(
            Modifier.padding(paddingValues),
            appState,
            uiState.items.values.toList(),
            { onReload(vm) },
            { onSettingItemClick(vm, it) },
            { onSettingItemIgnored(it) })
    }
}

/**
 * The dialog is hidden whatever button was pressed, so a negative or other button just closes it.
 * Only when id equals DialogButtonData.keyButtonPositive does the download action reach
 * onActionResult.
 */
private fun onDownloadDialogButton(
    viewModel: CertificateSettingsViewModel,
    action: CertificateSettingsAction.downloadCertificate,
    hideDialog: () -> Unit,
    id: String
) {
    hideDialog()
    if (id == DialogButtonData.keyButtonPositive) {
        viewModel.onActionResult(action)
    }
}

private fun onSettingItemClick(
    viewModel: CertificateSettingsViewModel,
    item: BaseSettingItemState
) {
    viewModel.itemClick(item)
}

/**
 * Items routed here get no response.
 */
private fun onSettingItemIgnored(
    item: BaseSettingItemState
) {
    // ignore
}

private fun onReload(
    viewModel: CertificateSettingsViewModel
) {
    viewModel.reload()
}

/**
 * The button id is not checked, because every button has the same effect.
 */
private fun onErrorDialogButton(
    hideDialog: () -> Unit,
    id: String
) {
    hideDialog()
}

/**
 * Same pattern as the download handler: close first, then confirm only on the positive id.
 */
private fun onRenewDialogButton(
    viewModel: CertificateSettingsViewModel,
    action: CertificateSettingsAction.renewCertificate,
    hideDialog: () -> Unit,
    id: String
) {
    hideDialog()
    if (id == DialogButtonData.keyButtonPositive) {
        viewModel.onActionResult(action)
    }
}

private fun onRequestDialogButton(
    viewModel: CertificateSettingsViewModel,
    action: CertificateSettingsAction.requestCertificate,
    hideDialog: () -> Unit,
    id: String
) {
    hideDialog()
    if (id == DialogButtonData.keyButtonPositive) {
        viewModel.onActionResult(action)
    }
}

/**
 * Delete is confirmed the same way: the view model sees the action only after a positive click.
 */
private fun onDeleteDialogButton(
    viewModel: CertificateSettingsViewModel,
    action: CertificateSettingsAction.deleteCertificate,
    hideDialog: () -> Unit,
    id: String
) {
    hideDialog()
    if (id == DialogButtonData.keyButtonPositive) {
        viewModel.onActionResult(action)
    }
}

/**
 * Wraps ShowAlertDialog so every confirmation passes the clicked button's id string to a single
 * handler, which compares it with the positive key.
 */
@Composable
private fun callButtonDialog(
    dialogData: DialogData,
    onClick: (id: String) -> Unit
) {
    ShowAlertDialog(dialogData) {
        onClick(it)
    }
}
