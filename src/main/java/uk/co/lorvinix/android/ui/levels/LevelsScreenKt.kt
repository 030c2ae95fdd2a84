/*
 * Shows the levels screen, whose info, operator and service tabs come from a view model's state,
 * and turns the view model's events into toasts, a full-screen loading dialog and per-action
 * dialogs or pickers. A LevelAction event is stored in showDialog, and the when block below shows
 * the matching dialog, clears showDialog once it is answered or dismissed, and reports the result
 * back through onActionResult. The pager and the view model's selected page are kept in step in
 * both directions: page changes are reported through onPageSelected, and declining the service
 * page info scrolls the pager back to the selected page's tab. EditProgram shows no dialog and
 * goes straight to the onEditProgram callback.
 */
package uk.co.lorvinix.android.ui.levels

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.pager.rememberPagerState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffold
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog
import uk.co.lorvinix.android.ui.shared.dialog.showDatePicker
import uk.co.lorvinix.android.ui.shared.dialog.showTimePicker

/**
 * The view model defaults to one resolved through Koin with the component as its parameter, so
 * callers normally pass only the state, component and callbacks.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LevelsScreen(
    appState: MainAppState,
    component: SystemComponent,
    vm: LevelsViewModel = koinViewModel { parametersOf(component) },
    onEditProgram: (ProgramScreenPayload) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Each new uiState value recomposes the screen, so every branch below reads the latest tabs,
    // pages and selected page.
    val state by vm.uiState.collectAsState()
    // Holds the action whose dialog is pending; null means none. Every dialog branch sets it back
    // to null when answered or dismissed, so that branch stops being composed.
    var showDialog by remember { mutableStateOf<LevelsAction?>(null) }
    var showLoadingDialog by remember { mutableStateOf(false) }

    // The start page is the selected page type's enum ordinal, so that ordinal is taken as the tab
    // index; the page count is read from the current tabs list each time it is asked for.
    val levelsPagerState = rememberPagerState(state.selectedPage.ordinal) { state.tabs.size }
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    // Keyed on the context, so the collector starts once and restarts only if the context changes;
    // collectLatest drops an unfinished handler when a newer event arrives.
    LaunchedEffect(context) {
        vm.events.collectLatest { event ->
            when (event) {
                is LevelsScreenEvent.Error -> Toast.makeText(context, "Error: " + event.error.message, Toast.LENGTH_SHORT).show()
                is LevelsScreenEvent.LevelAction -> showDialog = event.action
                // Only sets the flag; the loading dialog stays up until a null event arrives.
                LevelsScreenEvent.FullScreenLoading -> showLoadingDialog = true
                // A null event hides the full-screen loading dialog
                null -> showLoadingDialog = false
            }
        }
    }

    // While the flag is true, the loading dialog fragment is shown with the loading text.
    if (showLoadingDialog) {
        ShowDialog(true) { activity ->
            LoadingDialogFragment.show(activity, context.getString(R.string.loading))
        }
    }

    // Binding the action here smart-casts it inside each branch, so its subtype's properties and
    // copy can be used.
    when (val action = showDialog) {
        is LevelsAction.DisplayServicePageInfo -> {
            val data = DialogData(
                context.getString(R.string.levels_service_page_info_title),
                context.getString(R.string.levels_service_page_info_message),
                listOf(
                    DialogButtonData.positive(context.getString(R.string.dialog_ok)),
                    DialogButtonData.negative(context.getString(R.string.dialog_cancel)),
                ),
                false,
            )
            ShowAlertDialog(data) { button ->
                showDialog = null
                // Agreeing reports a copy of the action with its first property set to true; any
                // other button reports nothing.
                if (button == DialogButtonData.keyButtonPositive) {
                    vm.onActionResult(action.copy(true))
                } else {
                    // The pager may already be on the service tab, so it is scrolled back to the
                    // tab whose id maps to the view model's selected page; indexOfFirst gives -1
                    // when no tab matches, and the check skips the scroll then.
                    val selectedIndex = state.tabs.indexOfFirst { LevelPageType.fromId(it.id) == state.selectedPage }
                    if (selectedIndex >= 0) {
                        scope.launch { levelsPagerState.scrollToPage(selectedIndex) }
                    }
                }
            }
        }

        is LevelsAction.DisplayConfirmation -> {
            // The item name is the title, with a generic title when it is null; a missing
            // confirmation text gives an empty message.
            val data = DialogData(
                action.item.name ?: context.getString(R.string.levels_confirmation_title),
                action.item.confirmation ?: "",
                listOf(
                    DialogButtonData.positive(context.getString(R.string.dialog_confirm)),
                    DialogButtonData.negative(context.getString(R.string.dialog_cancel)),
                ),
            )
            ShowAlertDialog(data) { button ->
                showDialog = null
                // Cancelling only closes the dialog, so the action is never carried out.
                if (button == DialogButtonData.keyButtonPositive) {
                    vm.onActionResult(action)
                }
            }
        }

        is LevelsAction.PickEnum -> {
            // The key is the item's oid, and the bottom sheet lists the action's options for this
            // context.
            ShowDialog(action.item.oid) { activity ->
                val dialog = BottomSheetDialog.show(
                    activity.supportFragmentManager,
                    action.options(context).toMutableList(),
                ) { option ->
                    showDialog = null
                    // The chosen option is reported by its identifier, not by its position in the
                    // list.
                    vm.onActionResult(action.copy(selectedOption = option.getIdentifier()))
                }
                // Dismissing the sheet without choosing also clears showDialog, so the sheet is
                // not shown again on the next recomposition.
                dialog.setActionDismiss { showDialog = null }
                dialog
            }
        }

        is LevelsAction.PickDate -> {
            val selectedDate = action.selectedDate
            // The picker needs a start date, so nothing is shown for this action while
            // selectedDate is null.
            if (selectedDate != null) {
                ShowDialog(action.item.oid) { activity ->
                    showDatePicker(
                        activity,
                        selectedDate,
                        onCancel = { showDialog = null },
                        onDateSet = { date ->
                            showDialog = null
                            vm.onActionResult(action.copy(selectedDate = date))
                        },
                    )
                }
            }
        }

        is LevelsAction.PickTime -> {
            // As with dates, the time picker is shown only when the action already carries a
            // selected time.
            if (action.selectedTime != null) {
                ShowDialog(action.item.oid) { activity ->
                    showTimePicker(activity, action, { showDialog = null }) { time ->
                        showDialog = null
                        vm.onActionResult(action.copy(selectedTime = time))
                    }
                }
            }
        }

        is LevelsAction.EnterValue -> {
            ShowDialog(action.item.oid) { activity ->
                LevelsValueEditDialog.show(
                    activity.supportFragmentManager,
                    activity,
                    LevelsValueInputDialogData.init(action.item),
                ) { key, value ->
                    showDialog = null
                    // The value is reported only when the dialog returns both a key and a value;
                    // any other close just clears showDialog.
                    if (key != null && value != null) {
                        vm.onActionResult(action.copy(selectedValue = value))
                    }
                }
            }
        }

        is LevelsAction.DisplayRestartInfo -> {
            ShowAlertDialog(DialogData.systemRestartInfo(context)) { button ->
                showDialog = null
                // Both answers are reported back, with `confirmed` true only for the positive
                // button.
                vm.onActionResult(action.copy(confirmed = button == DialogButtonData.keyButtonPositive))
            }
        }

        is LevelsAction.LongClickAction -> {
            // Unlike PickEnum, this dialog is keyed by the whole item rather than its oid.
            ShowDialog(action.item) { activity ->
                val dialog = BottomSheetDialog.show(
                    activity.supportFragmentManager,
                    action.options(context).toMutableList(),
                ) { option ->
                    showDialog = null
                    vm.onActionResult(action.copy(selectedOption = option.getIdentifier()))
                }
                dialog.setActionDismiss { showDialog = null }
                dialog
            }
        }

        is LevelsAction.EditProgram -> {
            val program = action.item.program
            // Because && binds tighter than ||, this reads (type set and not undefined) or (no raw
            // program). For example, a type of undefined with a non-null program takes the
            // raw-program path, and any set, defined type takes the component path.
            if (action.heatingProgramType != null && action.heatingProgramType != HeatingProgramType.undefined || program == null) {
                onEditProgram(ProgramScreenPayload.ComponentProgram(action.component, action.heatingProgramType!!))
            } else {
                // The raw path passes the item state's name, the item's oid and its raw program to
                // the editor.
                onEditProgram(ProgramScreenPayload.RawProgram(action.component, action.itemState.name, action.item.oid!!, program))
            }
        }

        // With no pending action, no dialog is composed.
        null -> {}
    }

    // snapshotFlow emits the current page each time it changes; state is read through its delegate
    // inside the collector, so the latest tabs list is used.
    LaunchedEffect(levelsPagerState) {
        snapshotFlow { levelsPagerState.currentPage }.collect { pageIndex ->
            val selectedTab = state.tabs.getOrNull(pageIndex)
            // A page index with no tab is ignored, which can happen while the tabs list is
            // changing.
            if (selectedTab != null) {
                val type = LevelPageType.fromId(selectedTab.id)
                // Tabs whose id does not map to a LevelPageType are not reported to the view
                // model.
                if (type != null) {
                    vm.onPageSelected(type)
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // While loading, only the spinner is composed, so the scaffold and its pager are left out.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = MyComfortTheme.colors.primary,
                strokeWidth = 4.dp,
            )
        } else {
            // The scaffold shares levelsPagerState with the page tracker above and sends search
            // text edits to the view model.
            SearchableTabScaffold(
                stringResource(R.string.levels_title),
                state.tabs,
                levelsPagerState,
                state.searchQuery,
                { vm.onSearchQueryChange(it) },
                onNavigateBack,
                { index, tab, pagerState -> genericTabContent(index, tab, pagerState) },
            ) { config ->
                if (state.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp).align(Alignment.Center),
                        color = MyComfortTheme.colors.primary,
                        strokeWidth = 4.dp,
                    )
                } else {
                    // The page is picked by the tab config's id; a null config or an unknown id
                    // shows nothing.
                    when (config?.id) {
                        // Each page reloads only its own level type, while clicks and long clicks
                        // on any page go to the same view model handlers.
                        LevelsScreenTabs.info.id -> LevelsPageScreen(
                            appState,
                            state.infoPage,
                            { vm.reload(LevelPageType.INFO) },
                            { vm.itemClick(it) },
                            { vm.itemLongClick(it) },
                        )

                        LevelsScreenTabs.operator.id -> LevelsPageScreen(
                            appState,
                            state.operatorPage,
                            { vm.reload(LevelPageType.OPERATOR) },
                            { vm.itemClick(it) },
                            { vm.itemLongClick(it) },
                        )

                        LevelsScreenTabs.service.id -> LevelsPageScreen(
                            appState,
                            state.servicePage,
                            { vm.reload(LevelPageType.SERVICE) },
                            { vm.itemClick(it) },
                            { vm.itemLongClick(it) },
                        )

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Fills in the picker's defaults from the action and passes them to the shared showTimePicker,
 * which the different argument list selects over this overload.
 */
private fun showTimePicker(
    activity: AppCompatActivity,
    action: LevelsAction.PickTime,
    onCancel: () -> Unit,
    onTimeSet: (LocalTime) -> Unit,
): BottomSheetTimePicker {
    val name = action.item.name ?: activity.getString(R.string.levels_time_picker_title)
    // An unset minimum or maximum widens the range to the whole day, from LocalTime.MIN to
    // LocalTime.MAX; an unset selection starts at the current time.
    return showTimePicker(
        activity,
        name,
        action.minTime ?: LocalTime.MIN,
        action.maxTime ?: LocalTime.MAX,
        action.selectedTime ?: LocalTime.now(),
        onCancel,
        onTimeSet,
    )
}
