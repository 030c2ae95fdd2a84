/*
 * Draws the device info settings page: a Scaffold with a native MainToolbar on top and the view
 * model's items below. The UI state is collected as Compose State, so each new item list
 * recomposes the page. The lambda handed to the page calls model.reload(), while taps and long
 * presses are ignored.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.device_info

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import org.koin.androidx.compose.koinViewModel

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.shared.MainToolbar

/**
 * The view model comes from Koin unless a caller passes one in.
 */
@Composable
fun DeviceInfoScreen(
    appState: MainAppState,
    model: DeviceInfoViewModel = koinViewModel()
) {
    val uiState = model.uiState.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = { renderToolbar(context, appState) },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground,
        content = { renderContent(appState, model, uiState, it) }
    )
}

@Composable
private fun renderContent(
    state: MainAppState,
    model: DeviceInfoViewModel,
    uiState: State<DeviceInfoState>,
    padding: PaddingValues
) {
    // Reading uiState.value inside the content lambda ties recomposition of the page to state
    // changes.
    BaseSettingsPageScreen(
        Modifier.padding(padding),
        state,
        uiState.value.items,
        { model.reload() },
        ::ignoreItemClick,
        ::ignoreItemLongClick
    )
}

@Composable
private fun renderToolbar(context: Context, state: MainAppState) {
    // The factory runs once when the view is created, so the title and back action are fixed at
    // that point.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { createToolbar(context, state, it) }
    )
}

/**
 * Two contexts are used: context from the composition supplies the title string, and ctx from
 * AndroidView builds the view.
 */
private fun createToolbar(context: Context, state: MainAppState, ctx: Context): MainToolbar {
    return MainToolbar(ctx).apply {
        setTitle(context.getString(R.string.bt_device_information))
        setNavigationIcon(R.drawable.ic_main_nav_back)
        setOnNavButtonClickListener { state.navController.navigateUp() }
    }
}

// Items on this screen react to no clicks.
private fun ignoreItemClick(it: BaseSettingItemState) {}
private fun ignoreItemLongClick(it: BaseSettingItemState) {}
