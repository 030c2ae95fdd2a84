/*
 * Shows the activation-prepare screen after a network update and routes both its main button and
 * its exit through one confirmation dialog. The caller's onExit runs only when that dialog's
 * positive button is pressed.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import uk.co.lorvinix.android.ui.add_system.instruction_view.SystemActivationPrepareScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog

@Composable
fun NetworkUpdateFinishedScreen(
    appState: MainAppState,
    onToolbarActionClick: () -> Unit,
    onExit: () -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the flag through configuration changes, so a dialog that was open is
    // shown again after recreation.
    val showDialog = rememberSaveable {
        mutableStateOf(false)
    }

    // Keyed on showDialog so the same lambda is reused across recompositions; it only raises the
    // flag and does not exit.
    val onPrepareNext = remember(showDialog) { {
        showDialog.value = true
    } }
    val onPrepareAgain = remember(showDialog) { {
        showDialog.value = true
    } }

    SystemActivationPrepareScreen(
        appState = appState,
        onButtonAction = onPrepareNext,
        onToolbarActionClick = onToolbarActionClick,
        onExit = onPrepareAgain
    )

    if (showDialog.value) {
        ShowAlertDialog(
            data = DialogData.networkSettingsUpdated(context = context),
            onAction = remember(showDialog, onExit) {
                { key: String ->
                    if (key == DialogButtonData.keyButtonPositive) {
                        onExit.invoke()
                    }
                    // Runs for every button key, so any choice closes the dialog; only the
                    // positive key also calls onExit first.
                    showDialog.value = false
                }
            }
        )
    }
}
