/*
 * Turns the screen's one-shot events into navigation, exit calls and dialogs. A LaunchedEffect
 * collects the event flow and writes to two saveable state holders: a loading flag and the event
 * whose alert dialog is showing. The composable body then draws the loading dialog and at most one
 * alert from that state. Dialog buttons either clear the stored event, call onExit, send
 * AcceptRisk through onEvent, or go through onExitRequest. System back presses also go to
 * onExitRequest.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

@Composable
fun OverviewScreenSideEffects(
    events: Flow<OverviewScreenEvent>,
    onEvent: (OverviewScreenUiEvent) -> Unit,
    onExit: () -> Unit,
    onExitRequest: () -> Unit,
    onOpenDetail: (OverviewScreenEvent.OpenActuatorTest) -> Unit,
) {
    val context = LocalContext.current
    // Set by ShowLoading and cleared by HideLoading or OpenActuatorTest.
    val showLoadingDialog = rememberSaveable { mutableStateOf(false) }
    // Holds the event whose alert is shown, or null for none; a newer dialog event replaces the
    // older one, so only one alert shows at a time.
    val showDialog = rememberSaveable { mutableStateOf<OverviewScreenEvent?>(null) }

    BackHandler(onBack = onExitRequest)

    // Keyed on context, so collection restarts when the context changes and stops when this
    // composable leaves composition.
    LaunchedEffect(context) {
        events.collect { event ->
            when (event) {
                is OverviewScreenEvent.OpenActuatorTest -> {
                    // Both dialogs are cleared before handing the event to onOpenDetail.
                    showLoadingDialog.value = false
                    showDialog.value = null
                    onOpenDetail(event)
                }

                is OverviewScreenEvent.ShowRiskWarning,
                OverviewScreenEvent.ShowExitWarning,
                is OverviewScreenEvent.ShowError,
                 -> showDialog.value = event

                OverviewScreenEvent.ShowLoading -> showLoadingDialog.value = true
                OverviewScreenEvent.HideLoading -> showLoadingDialog.value = false
                OverviewScreenEvent.OnExit -> onExit()
            }
        }
    }

    if (showLoadingDialog.value) {
        ShowDialog(true, show = {
            LoadingDialogFragment.show(it, context.getString(R.string.dialog_message_validating_test))
        })
    }

    when (val event = showDialog.value) {
        null -> Unit
        // Only the positive button exits; any other button just dismisses the warning.
        OverviewScreenEvent.ShowExitWarning -> ShowAlertDialog(
            data = DialogData.actuatorTestExitInfo(context),
            onAction = {
                showDialog.value = null
                if (it == DialogButtonData.keyButtonPositive) onExit()
            }
        )
        is OverviewScreenEvent.ShowError -> ShowAlertDialog(
            data = DialogData.genericError(context),
            onAction = {
                showDialog.value = null
            },
        )
        is OverviewScreenEvent.ShowRiskWarning -> ShowAlertDialog(
            data = DialogData.acceptActuatorTestRisk(context),
            onAction = {
                when (it) {
                    // This branch does not clear showDialog, so the risk dialog stays set until a
                    // later event such as OpenActuatorTest clears or replaces it.
                    DialogButtonData.keyButtonPositive -> onEvent(
                        OverviewScreenUiEvent.AcceptRisk(
                            component = event.component,
                            actuatorTest = event.actuatorTest
                        )
                    )
                    // Declining the risk is handled the same way as a back press.
                    DialogButtonData.keyButtonNegative -> onExitRequest()
                }
            }
        )
        // Events without a dialog are dropped
        else -> showDialog.value = null
    }
}
