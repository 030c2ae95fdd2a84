/*
 * Shows a scanning animation while the view model prepares a system, then offers Wi‑Fi, LAN or
 * later set‑up buttons. The collected uiState drives which buttons appear and their spinners.
 * One‑shot events from viewModel.events either store an error in the showDialog slot, navigate
 * onward or show a toast. The stored event picks which alert dialog is rendered, and each dialog
 * button calls back into the view model and clears the slot so the dialog goes away.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.ExpandingCirclesBackground
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog

/**
 * Koin builds the view model with enabled as its constructor parameter. Passing a viewModel
 * argument bypasses that, so enabled then has no effect here.
 */
@Composable
fun ConfigureSystemScreen(
    appState: MainAppState,
    enabled: Boolean,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    viewModel: ConfigureSystemViewModel = koinViewModel { parametersOf(enabled) }
) {
    val uiState by viewModel.uiState.collectAsState()
    // Null means no dialog. Only ConnectionCheckError and CertificateError are ever rendered from
    // this slot, and any other value is cleared further down.
    var showDialog by rememberSaveable { mutableStateOf<ConfigureSystemScreenEvent?>(null) }
    val context = LocalContext.current

    // The positive key retries certificate configuration and the neutral key skips configuration.
    // Any other key does nothing but dismiss.
    fun onDialogButton(key: String) {
        when (key) {
            DialogButtonData.keyButtonPositive -> viewModel.configureCertificate()
            DialogButtonData.keyButtonNeutral -> viewModel.skipConfiguration()
            else -> {}
        }
        // Clearing the slot after the action makes the next recomposition drop the dialog,
        // whichever button was pressed.
        showDialog = null
    }

    //Setup Events
    LaunchedEffect(context) {
        // The effect is keyed on context, so collection restarts only when the context changes.
        // collectLatest would cancel a handler still running when a new event arrives, but every
        // branch here finishes without suspending.
        viewModel.events.collectLatest { event ->
            when (event) {
                is ConfigureSystemScreenEvent.ConnectionCheckError -> {
                    showDialog = event
                }

                is ConfigureSystemScreenEvent.CertificateError -> {
                    showDialog = event
                }

                ConfigureSystemScreenEvent.Ready -> {
                    // The network‑settings case passes viewModel.provider into the
                    // PrepareActivation route. Otherwise the flow goes straight to SystemActivate,
                    // which needs no argument.
                    if (viewModel.isNetworkSettings()) {
                        appState.navController.navigate(
                            AppScreen.SystemConnectRoot.PrepareActivation.createRoute(
                                viewModel.provider
                            )
                        )
                    } else {
                        appState.navController.navigate(AppScreen.SystemConnectRoot.SystemActivate.route)
                    }
                }

                is ConfigureSystemScreenEvent.Error -> {
                    // The Kotlin string template renders a null exception message as the text
                    // "null".
                    Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT)
                        .show()
                }

                // LAN success needs no reaction on this screen.
                ConfigureSystemScreenEvent.LanConnected -> Unit
                // The event stream is nullable, and a null emission closes any open dialog.
                null -> {
                    showDialog = null
                }
            }
        }
    }

    //Setup AlertDialogs
    when (val event = showDialog) {
        is ConfigureSystemScreenEvent.ConnectionCheckError -> {
            // Both dialog types share onDialogButton, so their buttons map to the same view model
            // actions.
            ShowAlertDialog(
                DialogData.lanConnectionError(context),
                ::onDialogButton
            )
        }

        is ConfigureSystemScreenEvent.CertificateError -> {
            // The certificate dialog carries the message from the event, unlike the LAN dialog,
            // which has fixed content.
            val alertDialogData =
                DialogData.certificateConfigurationError(context, event.message)

            ShowAlertDialog(alertDialogData, ::onDialogButton)
        }

        null -> Unit

        else -> {
            // Writing state during composition schedules another recomposition, in which the slot
            // is null and nothing is shown.
            showDialog = null
        }
    }

    //Compose Content
    Scaffold(
        topBar = {
            AndroidView(
                factory = { context ->
                    MainToolbar(context).apply {
                        // The navigation icon triggers onActionClick and the action icon triggers
                        // onExit, so the caller decides what back and close mean.
                        setNavigationIcon(R.drawable.ic_back_arrow_ios)
                        setOnNavButtonClickListener { onActionClick() }
                        setActionIcon(R.drawable.ic_close_bg_transparent)
                        setOnActionButtonClickListener { onExit() }
                    }
                },
                update = { view ->
                    view.setTitle(uk.co.lorvinix.android.R.string.system_connect_add_system)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        backgroundColor = Color.White,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // The circles are drawn first so that the logo badge sits on top of them.
            ExpandingCirclesBackground(
                modifier = Modifier.fillMaxSize(),
                color = AppColors.scanCirclesBlue.copy(alpha = 0.2f)
            )
            // A 60 dp circle with 12 dp of padding on each side leaves 60 − 2 × 12 = 36 dp for the
            // logo.
            Icon(
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center)
                    .background(AppColors.scanCirclesBlue, CircleShape)
                    .padding(12.dp),
                painter = painterResource(R.drawable.icon_blacklight_logo),
                tint = Color.White,
                contentDescription = null
            )

            // None of the set‑up choices appear until uiState.ready is true, and they then animate
            // in at the bottom.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                visible = uiState.ready,
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(uk.co.lorvinix.android.R.dimen.padding_default),
                            vertical = 20.dp
                        )
                ) {
                    // uiState is a delegated property, so the click reads the systemId current at
                    // click time rather than at composition.
                    MainProgressButtonComposable(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = context.getString(R.string.system_connect_wifi_set_up),
                        onClick = {
                            appState.navController.navigate(
                                AppScreen.SystemConnectRoot.WiFiSearch.createRoute(
                                    uiState.systemId
                                )
                            )
                        }
                    )

                    // This button calls the same configureCertificate action as the dialog's
                    // positive button. Its spinner follows isLanLoading.
                    MainProgressButtonComposable(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = stringResource(R.string.system_connect_wifi_LAN),
                        showLoading = uiState.isLanLoading,
                        onClick = {
                            viewModel.configureCertificate()
                        }
                    )

                    // The later option appears only when the state allows it, and choosing it
                    // disconnects through the view model while isLaterLoading drives its spinner.
                    if (uiState.canConfigureLater) {
                        MainProgressButtonComposable(
                            modifier = Modifier.padding(vertical = 4.dp),
                            text = stringResource(R.string.system_connect_wifi_later),
                            showLoading = uiState.isLaterLoading,
                            foregroundColor = R.color.bgColorD3,
                            buttonTint = R.color.bmNavy42,
                            onClick = { viewModel.disconnect() },
                        )
                    }
                }
            }
        }
    }
}
