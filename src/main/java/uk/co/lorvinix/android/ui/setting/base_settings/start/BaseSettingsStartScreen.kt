/*
 * Renders the base system settings start page: a scaffold with a native toolbar above the shared
 * settings list, which is fed from the view model's item state. A coroutine tied to the
 * composition collects one-off view model events and either shows an error toast or toggles a
 * local flag that drives a loading dialog. Item taps go through onSettingClicked, which maps item
 * ids to a view model action or a navigation route. Back navigation comes from the toolbar's nav
 * button.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.start

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

@Composable
fun BaseSettingsStartScreen(
    appState: MainAppState,
    onNavigateBack: () -> Unit,
    vm: BaseSettingsStartViewModel = koinViewModel(),
) {

    // The Scaffold content reads uiState.value, so each new item list the view model emits
    // recomposes the settings page.
    val uiState = vm.uiState.collectAsState()

    // Remembered across recompositions; only the event collector below changes it, and the dialog
    // block renders while it is true.
    val showLoadingDialog = remember { mutableStateOf(false) }

    fun setLoading(value: Boolean) {
        showLoadingDialog.value = value
    }

    val context = LocalContext.current
    // Keyed on context, so a new context cancels and restarts collection; collectLatest also drops
    // an unfinished handler when the next event arrives.
    LaunchedEffect(context) {
        vm.events.collectLatest {
            when (it) {
                is BaseSettingsStartEvent.Error -> {
                    Toast.makeText(
                        context,
                        "Error: ${it.error.message}",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                BaseSettingsStartEvent.FullScreenLoading -> {
                    setLoading(true)
                }
                // A null event means loading ended; an Error does not change the flag, so an open
                // loading dialog stays until a null follows.
                null -> {
                    setLoading(false)
                }
            }
        }
    }

    if (showLoadingDialog.value) {
        ShowDialog(true) { fragmentManager ->
            context.run {
                val message = getString(R.string.ui_base_module_settings_loading_message)
                LoadingDialogFragment.show(fragmentManager, message)
            }
        }
    }

    Scaffold(
        topBar = {
            AndroidView(
                factory = { viewContext -> createToolbar(context, onNavigateBack, viewContext) },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        backgroundColor = Color.White,
        contentColor = MaterialTheme.colors.onSurface,
    ) { innerPadding ->
        BaseSettingsPageScreen(
            Modifier.padding(innerPadding),
            appState,
            uiState.value.items,
            {},
            { onSettingClicked(appState, vm, it) },
            {},
        )
    }
}

/**
 * The title string comes from the composition's context, while the toolbar view itself is built
 * with the AndroidView factory context.
 */
fun createToolbar(context: Context, onNavigateBack: () -> Unit, viewContext: Context): MainToolbar =
    MainToolbar(viewContext).apply {
        setTitle(context.getString(R.string.menu_system))
        setNavigationIcon(R.drawable.ic_back)
        setOnNavButtonClickListener { onNavigateBack() }
    }

fun onSettingClicked(appState: MainAppState, vm: BaseSettingsStartViewModel, item: BaseSettingItemState) {
    // Any id other than the four listed falls to the empty else branch, so tapping that item does
    // nothing.
    when (item.id) {
        "scanSystem" -> vm.scanSystem()
        "lanWifi" -> appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.LanAndWifi.route)
        "deviceInfo" -> appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.DeviceInfo.route)
        "dateTime" -> appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.DateAndTime.route)
        else -> {}
    }
}
