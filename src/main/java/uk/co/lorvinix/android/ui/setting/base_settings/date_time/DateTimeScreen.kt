/*
 * Shows the date and time settings. One-shot events from the view model open a loading dialog,
 * show an error toast or pick which picker to open; showDialog holds that picker's action. Each
 * show… helper opens a fragment dialog for its action. A pick clears showDialog and sends a copy
 * of the action with the choice to vm.onActionResult, while cancel or dismiss only clears
 * showDialog. The list and toolbar are drawn under any dialog, and pull-to-refresh calls reload.
 * JvmName fixes the JVM class name of these top-level functions as DateTimeScreenKt.
 */
@file:JvmName("DateTimeScreenKt")

package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.levels.LevelsValueEditDialog
import uk.co.lorvinix.android.ui.levels.LevelsValueInputDialogData
import uk.co.lorvinix.android.ui.levels.ValueInputType
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog
import uk.co.lorvinix.android.ui.shared.dialog.showDatePicker
import uk.co.lorvinix.android.ui.shared.dialog.showTimePicker

/**
 * The controller's date, time, time zone, time server and sync interval. Clicking an editable row
 * opens its picker; the choice goes back to the view model as a copy of the action.
 */
@Composable
fun DateTimeScreen(
    appState: MainAppState,
    vm: DateTimeViewModel = koinViewModel(),
) {
    // Each new DateTimeState causes a recomposition that redraws the rows.
    val uiState = vm.uiState.collectAsState()
    // remember keeps the flag across recompositions. It is lost if the composable leaves the
    // composition.
    val showLoadingDialog = remember { mutableStateOf(false) }
    // Null means no picker is open.
    val showDialog = remember { mutableStateOf<BaseSettingsDateTimeAction?>(null) }
    val context = LocalContext.current

    // Keyed on context, so collection restarts only when the context changes. collectLatest
    // cancels the handling of an event when a newer one arrives.
    LaunchedEffect(context) {
        vm.events.collectLatest { event ->
            when (event) {
                // Set by a FullScreenLoading event and cleared by a null or Error event.
                DateTimeEvent.FullScreenLoading -> showLoadingDialog.value = true
                is DateTimeEvent.Error -> {
                    // The error ends the running action, so the loading dialog goes too.
                    showLoadingDialog.value = false
                    // The raw exception message is shown, so a null message reads as "Error:
                    // null".
                    Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT).show()
                }
                is DateTimeEvent.SettingsAction -> showDialog.value = event.action
                // A null event ends the loading state of a finished action.
                null -> showLoadingDialog.value = false
            }
        }
    }

    // The flag decides whether this ShowDialog call is composed at all. Its key stays true for as
    // long as the flag is set.
    if (showLoadingDialog.value) {
        ShowDialog(true) { activity ->
            LoadingDialogFragment.show(activity, context.getString(R.string.app_is_loading))
        }
    }

    // The action also serves as the ShowDialog key. Every helper resets showDialog to null on a
    // pick or cancel, which makes this when fall through to the empty branch.
    when (val action = showDialog.value) {
        is BaseSettingsDateTimeAction.PickDate -> ShowDialog(action) { showDatePickerDialog(action, showDialog, vm, it) }
        is BaseSettingsDateTimeAction.PickTime -> ShowDialog(action) { showTimeDialog(action, showDialog, vm, it) }
        is BaseSettingsDateTimeAction.PickTimeInterval ->
            ShowDialog(action) { showTimeIntervalDialog(action, vm, showDialog, it) }
        is BaseSettingsDateTimeAction.PickTimeServer ->
            ShowDialog(action) { showTimeServerDialog(action, vm, showDialog, it) }
        is BaseSettingsDateTimeAction.PickTimeZone ->
            ShowDialog(action) { showTimeZoneDialog(action, vm, showDialog, it) }
        // No picker is open.
        null -> {}
    }

    // Drawn after the dialog calls in every recomposition, whether or not a picker is open.
    dateTimeContent(appState, vm, uiState.value)
}

/**
 * The toolbar is a classic View placed through AndroidView. Refresh goes to vm.reload and clicks
 * go to vm.itemClick, while long clicks do nothing.
 */
@Composable
fun dateTimeContent(appState: MainAppState, vm: DateTimeViewModel, state: DateTimeState) {
    val context = LocalContext.current
    // A transparent background lets whatever lies behind the Scaffold show through.
    Scaffold(
        topBar = {
            AndroidView(
                factory = { createToolbar(context, appState, it) },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground,
    ) { padding ->
        BaseSettingsPageScreen(
            Modifier.padding(padding),
            appState,
            state.items,
            { vm.reload() },
            { onSettingItemClick(vm, it) },
            ::ignoreItemClick,
        )
    }
}

/**
 * context supplies the title string, and viewContext, given by AndroidView, builds the View.
 * AndroidView runs the factory when it creates the view, not on every recomposition.
 */
fun createToolbar(context: Context, appState: MainAppState, viewContext: Context): MainToolbar =
    MainToolbar(viewContext).apply {
        setTitle(context.getString(R.string.text_datetime))
        setNavigationIcon(R.drawable.ic_main_nav_back)
        setOnNavButtonClickListener { navigateBack(appState) }
    }

/**
 * Goes up one step in the app's navigation.
 */
fun navigateBack(appState: MainAppState) {
    appState.navController.navigateUp()
}

/**
 * Only forwards the click. The view model decides whether the row opens a picker.
 */
fun onSettingItemClick(vm: DateTimeViewModel, item: BaseSettingItemState) {
    vm.itemClick(item)
}

/**
 * Long clicks do nothing on this screen.
 */
fun ignoreItemClick(item: BaseSettingItemState) {}

/**
 * Cancel only clears showDialog. A pick goes through onDatePicked.
 */
fun showDatePickerDialog(
    action: BaseSettingsDateTimeAction.PickDate,
    state: MutableState<BaseSettingsDateTimeAction?>,
    vm: DateTimeViewModel,
    activity: AppCompatActivity,
): DialogFragment {
    // If the controller sent no date, the picker starts at the phone's current date.
    val current = action.dateTimeInfo.dateTime?.toLocalDate() ?: LocalDate.now()
    // The controller's clock may also be set back, so days from 2000 on can be picked.
    return showDatePicker(activity, current, LocalDate.of(2000, 1, 1), { state.value = null }) { date ->
        onDatePicked(vm, action, state, date)
    }
}

fun showTimeDialog(
    action: BaseSettingsDateTimeAction.PickTime,
    state: MutableState<BaseSettingsDateTimeAction?>,
    vm: DateTimeViewModel,
    activity: AppCompatActivity,
): DialogFragment {
    // With no controller time, the picker starts at the phone's current time.
    val current = action.dateTimeInfo.dateTime?.toLocalTime() ?: LocalTime.now()
    return showTimePicker(
        activity,
        title = activity.getString(R.string.label_time),
        currentTime = current,
        onCancel = { state.value = null },
    ) { time ->
        onTimePicked(vm, action, state, time)
    }
}

/**
 * The value dialog opens with the interval's current value, or empty text when there is none. Its
 * callback closes the picker either way, and only a result with both input and value reaches the
 * view model.
 */
fun showTimeIntervalDialog(
    action: BaseSettingsDateTimeAction.PickTimeInterval,
    vm: DateTimeViewModel,
    state: MutableState<BaseSettingsDateTimeAction?>,
    activity: AppCompatActivity,
): DialogFragment {
    val data = LevelsValueInputDialogData(
        activity.getString(R.string.label_time_inverval),
        Double.MAX_VALUE,
        0.0,
        action.timeIntervalInfo.value ?: "",
        1.0,
        activity.getString(R.string.hours_abrv),
        ValueInputType.NUMBER,
        false,
    )
    // showDialog is cleared before the result check, so cancelling the dialog also closes the
    // picker.
    return LevelsValueEditDialog.show(activity.supportFragmentManager, activity, data) { input, value ->
        state.value = null
        // A cancelled dialog reports no input and changes nothing.
        if (input != null && value != null) vm.onActionResult(action.copy(selectedValue = value))
    }
}

/**
 * The sheet shows a title entry, then one entry per server, with the server id as the id and the
 * hostname as the text. A null selected flag counts as not selected.
 */
fun showTimeServerDialog(
    action: BaseSettingsDateTimeAction.PickTimeServer,
    vm: DateTimeViewModel,
    state: MutableState<BaseSettingsDateTimeAction?>,
    activity: AppCompatActivity,
): DialogFragment {
    // For example, two servers give three entries: the title and two choices.
    val options: List<BottomSheetItemData> = listOf(BottomSheetTitleData(activity.getString(R.string.masked_timeserver_name))) +
        action.timeServerInfo.map { BottomSheetActionData(id = it.id, text = it.hostname, selected = it.selected == true) }
    val dialog = BottomSheetDialog.show(activity.supportFragmentManager, options.toMutableList()) {
        onTimeServerSelected(vm, action, state, it)
    }
    // Dismissing without a choice only closes the picker and sends nothing to the view model.
    dialog.setActionDismiss { state.value = null }
    return dialog
}

/**
 * If locations is null the sheet shows only the title. Each location string is used as both id and
 * text, and it is marked when it equals the current timezone.
 */
fun showTimeZoneDialog(
    action: BaseSettingsDateTimeAction.PickTimeZone,
    vm: DateTimeViewModel,
    state: MutableState<BaseSettingsDateTimeAction?>,
    activity: AppCompatActivity,
): DialogFragment {
    val options: List<BottomSheetItemData> = listOf(BottomSheetTitleData(activity.getString(R.string.label_time_zone))) +
        action.timeZoneInfo.locations.orEmpty().map {
            BottomSheetActionData(id = it, text = it, selected = it == action.timeZoneInfo.timezone)
        }
    val dialog = BottomSheetDialog.show(activity.supportFragmentManager, options.toMutableList()) {
        onTimeZoneSelected(vm, action, state, it)
    }
    dialog.setActionDismiss { state.value = null }
    return dialog
}

/**
 * Clears showDialog first so the picker closes, then sends a copy of the action that carries the
 * chosen date.
 */
fun onDatePicked(
    vm: DateTimeViewModel,
    action: BaseSettingsDateTimeAction.PickDate,
    state: MutableState<BaseSettingsDateTimeAction?>,
    date: LocalDate,
) {
    state.value = null
    vm.onActionResult(action.copy(selectedDate = date))
}

/**
 * Works like onDatePicked, but sends the chosen time.
 */
fun onTimePicked(
    vm: DateTimeViewModel,
    action: BaseSettingsDateTimeAction.PickTime,
    state: MutableState<BaseSettingsDateTimeAction?>,
    time: LocalTime,
) {
    state.value = null
    vm.onActionResult(action.copy(selectedTime = time))
}

/**
 * getIdentifier returns the id the entry was built with, here the server id.
 */
fun onTimeServerSelected(
    vm: DateTimeViewModel,
    action: BaseSettingsDateTimeAction.PickTimeServer,
    state: MutableState<BaseSettingsDateTimeAction?>,
    data: BottomSheetActionData,
) {
    state.value = null
    vm.onActionResult(action.copy(selectedOption = data.getIdentifier()))
}

/**
 * For time zones the id is the location string itself, so that string becomes selectedOption.
 */
fun onTimeZoneSelected(
    vm: DateTimeViewModel,
    action: BaseSettingsDateTimeAction.PickTimeZone,
    state: MutableState<BaseSettingsDateTimeAction?>,
    data: BottomSheetActionData,
) {
    state.value = null
    vm.onActionResult(action.copy(selectedOption = data.getIdentifier()))
}
