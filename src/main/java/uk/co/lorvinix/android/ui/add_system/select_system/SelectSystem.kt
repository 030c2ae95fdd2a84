/*
 * Builds the "add new system" screen, a toolbar above three tappable rows, each showing a system
 * type and an icon. Scaffold wraps view-based widgets through AndroidView. Tapping a row uses the
 * shared MainAppState's nav controller to open the system-connect start route, keyed by that row's
 * title text.
 */
package uk.co.lorvinix.android.ui.add_system.select_system

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.ActionItemView
import uk.co.lorvinix.android.ui.shared.MainToolbar

@Composable
fun SelectSystem(
    appState: MainAppState,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
) {
    // Each pair is (display title, drawable id). The title is shown and also passed as the route
    // argument, so the route value depends on the current locale's string. List order is the
    // on-screen order and decides which row is last.
    val items = listOf(
        Pair(stringResource(R.string.select_system_mwb), R.drawable.ic_icon_smarty),
        Pair(stringResource(R.string.select_system_meg), R.drawable.ic_icon_smarty),
        Pair(
            stringResource(R.string.select_system_intelligent_boiler_control),
            R.drawable.ic_icon_touch
        )
    )
    val title = stringResource(R.string.select_system_add_new_system)
    val cornerRadius = dimensionResource(R.dimen.margin_normal)

    Scaffold(
        topBar = {
            SelectSystemToolbarContent(
                title = title,
                onActionClick = onActionClick,
                onExit = onExit
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) { paddingValues ->
        SelectSystemActionItemsContent(items, cornerRadius, appState, paddingValues)
    }
}

@Composable
private fun SelectSystemToolbarContent(title: String, onActionClick: () -> Unit, onExit: () -> Unit) {
    // The factory runs only when the view is first created, and there is no update block. Later
    // changes to the title or callbacks therefore never reach the existing toolbar.
    AndroidView(
        factory = { context ->
            createToolbar(title, onActionClick, onExit, context)
        },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun SelectSystemActionItemsContent(
    items: List<Pair<String, Int>>,
    cornerRadius: Dp,
    state: MainAppState,
    paddingValues: PaddingValues
) {
    // This side margin and the fixed 40dp top gap are separate from the Scaffold's paddingValues,
    // which each row applies itself.
    val horizontalPadding = dimensionResource(R.dimen.margin_small)
    Column(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                end = horizontalPadding
            )
            .padding(top = 40.dp)
    ) {
        // Each row is its own 60dp AndroidView. It is clipped to rounded corners before the
        // surface background is drawn, so the background follows the curve.
        items.forEach { item ->
            AndroidView(
                factory = { context ->
                    createActionItemView(item, items, state, context)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .height(60.dp)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(MaterialTheme.colors.surface)
            )
        }
    }
}

private fun createActionItemView(
    item: Pair<String, Int>,
    items: List<Pair<String, Int>>,
    state: MainAppState,
    context: Context
): ActionItemView {
    return ActionItemView(context).apply {
        setTitle(item.first)
        setIcon(item.second)
        // Pairs compare by value, so the divider is hidden on the last row and on any earlier row
        // equal to it. With these three distinct items, only the third row has no divider.
        showDivider(item != items.last())
        setOnClickListener {
            navigateToSystemConnect(state, item, it)
        }
    }
}

/**
 * Only the row's title string goes into the route; the clicked view is not read.
 */
private fun navigateToSystemConnect(state: MainAppState, item: Pair<String, Int>, it: View) {
    state.navController.navigate(AppScreen.SystemConnectRoot.Start.createRoute(item.first))
}

private fun createToolbar(
    title: String,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    context: Context
): MainToolbar {
    // The close icon is the navigation button and calls onActionClick; the action button calls
    // onExit.
    return MainToolbar(context).apply {
        setTitle(title)
        setActionIcon(R.drawable.ic_smarty_black)
        setOptionalNavigationIcon(R.drawable.ic_nav_buttons_close)
        setOnNavButtonClickListener { onActionClick() }
        setOnActionButtonClickListener { onExit() }
    }
}
