/*
 * Packs many small callbacks into one Function1 class: each instance captures up to three values
 * plus a case number, and invoke uses that number to pick a branch. Most branches pass the
 * captured values, cast to fixed types, to a handler for the levels, certificate, date-time or
 * network settings screens, with the invocation argument as the last parameter. Case 25 reacts to
 * a drag on a text field, case 26 fills a text context menu, and any other number launches a
 * coroutine. The captured values are read-only vals, so one instance always takes the same branch.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import android.content.Context
import clipboard.ClipEntry
import com.google.android.gms.internal.measurement.J1_2
import contextmenu.ContextMenuItem
import contextmenu.MenuItemType
import contextmenu.MenuSeparator
import coroutines.CoroutineLauncher
import coroutines.LaunchScope
import app.gesture.ScreenEffectState
import grid.PackageItem
import input.DragState
import kotlin.jvm.internal.Ref
import coroutine.lambda.SwitchingSuspendLambda
import layout.LayoutDefaults
import menu.ActionModeState
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import app.restore.ChangedFlags
import app.runtime.state.ComposeState
import app.runtime.state.MutableState
import scroll.ScrollDispatcher
import selection.CursorAction
import selection.SelectAllAction
import selection.TextFieldStateHolder
import textfield.AutofillType
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.ui.add_system.SystemConnectContextLambda
import uk.co.lorvinix.android.ui.add_system.instruction_view.DispatchingFunction0
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.levels.LevelsAction
import uk.co.lorvinix.android.ui.levels.LevelsViewModel
import uk.co.lorvinix.android.ui.levels.onConfirmationResult
import uk.co.lorvinix.android.ui.levels.onRestartInfoResult
import uk.co.lorvinix.android.ui.levels.showTimePickerDialog
import uk.co.lorvinix.android.ui.levels.showValueEditDialog
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsAction
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.onDeleteDialogButton
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.onDownloadDialogButton
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.onRenewDialogButton
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.onRequestDialogButton
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.BaseSettingsDateTimeAction
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.showDatePickerDialog
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.showTimeDialog
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.showTimeIntervalDialog
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.showTimeServerDialog
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.showTimeZoneDialog
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.onDialogButtonClick
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.createToolbar
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onPickDhcpStatusSelected
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.showPickDhcpSheet
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.BaseSettingsNetworkAction
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.createAlarmStatusDialog
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.createEditAlarmUrlDialog
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.createVpnActiveStatusDialog
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.onDirectConnectionConfirmed
import uk.co.lorvinix.android.ui.setting.documents.list.onRenameDialogButton
import uk.co.lorvinix.android.ui.setting.home.HomeSettingsFragment
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.system.SystemComponentFragment

/**
 * Single-argument callback that forwards to one of several handlers, chosen by [caseIndex],
 * passing along the three captured arguments.
 */
class SwitchLambda(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val caseIndex: Int) :
    Function1<Any?, Any?> {

    /**
     * Takes the arguments in onDirectConnectionConfirmed's order (app state, view model, mutable
     * state) and stores them in the primary slots with case 21; case 21 casts thirdArg back to
     * MainAppState, firstArg to the view model and secondArg to the state, so the two must change
     * together.
     */
    constructor(thirdArg: MainAppState, firstArg: NetworkSettingsOverviewViewModel, secondArg: MutableState<String?>) :
        this(firstArg, secondArg, thirdArg, 21)

    /**
     * Each branch casts the captured values and item to fixed types, so a caseIndex paired with
     * values of other types throws ClassCastException. Branches that call a handler return its
     * result; cases 25, 26 and the fallback return Unit.
     */
    override fun invoke(item: Any?): Any? {
        return when (caseIndex) {
            // The captured state, view model and app state go first and the PackageItem passed to
            // invoke goes last.
            0 -> systemsgridlistcontent(firstArg as ComposeState, secondArg as SystemSearchViewModel, thirdArg as MainAppState, item as PackageItem)
            // Cases 1, 4, 9 to 13, 16 and 18 to 20 take a ChangedFlags item; the order of the
            // other arguments follows each handler's own parameters, so case 4 and cases 9 and 10
            // pass the MutableState second while the rest pass it third.
            1 -> showValueEditDialog(firstArg as LevelsAction.EnterValue, secondArg as LevelsViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            // Cases 2, 3 and 5 to 8 receive a String item with the view model first, the action
            // second and the MutableState third.
            2 -> onRestartInfoResult(firstArg as LevelsViewModel, secondArg as LevelsAction.DisplayRestartInfo, thirdArg as MutableState<String?>, item as String)
            3 -> onConfirmationResult(firstArg as LevelsViewModel, secondArg as LevelsAction.DisplayConfirmation, thirdArg as MutableState<String?>, item as String)
            4 -> showTimePickerDialog(firstArg as LevelsAction.PickTime, secondArg as MutableState<String?>, thirdArg as LevelsViewModel, item as ChangedFlags)
            5 -> onDeleteDialogButton(firstArg as CertificateSettingsViewModel, secondArg as CertificateSettingsAction.deleteCertificate, thirdArg as MutableState<String?>, item as String)
            6 -> onDownloadDialogButton(firstArg as CertificateSettingsViewModel, secondArg as CertificateSettingsAction.downloadCertificate, thirdArg as MutableState<String?>, item as String)
            7 -> onRequestDialogButton(firstArg as CertificateSettingsViewModel, secondArg as CertificateSettingsAction.requestCertificate, thirdArg as MutableState<String?>, item as String)
            8 -> onRenewDialogButton(firstArg as CertificateSettingsViewModel, secondArg as CertificateSettingsAction.renewCertificate, thirdArg as MutableState<String?>, item as String)
            9 -> showDatePickerDialog(firstArg as BaseSettingsDateTimeAction.PickDate, secondArg as MutableState<String?>, thirdArg as DateTimeViewModel, item as ChangedFlags)
            10 -> showTimeDialog(firstArg as BaseSettingsDateTimeAction.PickTime, secondArg as MutableState<String?>, thirdArg as DateTimeViewModel, item as ChangedFlags)
            11 -> showTimeIntervalDialog(firstArg as BaseSettingsDateTimeAction.PickTimeInterval, secondArg as DateTimeViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            12 -> showTimeServerDialog(firstArg as BaseSettingsDateTimeAction.PickTimeServer, secondArg as DateTimeViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            13 -> showTimeZoneDialog(firstArg as BaseSettingsDateTimeAction.PickTimeZone, secondArg as DateTimeViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            // Two plain callbacks are captured here instead of a view model and an action, and the
            // handler gets them with the String item.
            14 -> onDialogButtonClick(firstArg as () -> Unit, secondArg as () -> Unit, thirdArg as MutableState<String?>, item as String)
            // item is the chosen BottomSheetActionData, paired with the network view model and the
            // captured action.
            15 -> onPickDhcpStatusSelected(firstArg as NetworkSettingsViewModel, secondArg as BaseSettingsNetworkAction, thirdArg as MutableState<String?>, item as BottomSheetActionData)
            16 -> showPickDhcpSheet(firstArg as BaseSettingsNetworkAction.PickDHCPStatus, secondArg as NetworkSettingsViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            // Both a captured Context and the item go to createToolbar, so whoever invokes this
            // case must pass a Context.
            17 -> createToolbar(firstArg as LanWifiNetworkInfoType, secondArg as Context, thirdArg as MainAppState, item as Context)
            18 -> createEditAlarmUrlDialog(firstArg as BaseSettingsNetworkAction.EditAlarmUrl, secondArg as NetworkSettingsOverviewViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            19 -> createAlarmStatusDialog(firstArg as BaseSettingsNetworkAction.PickAlarmStatus, secondArg as NetworkSettingsOverviewViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            20 -> createVpnActiveStatusDialog(firstArg as BaseSettingsNetworkAction.PickVpnActiveStatus, secondArg as NetworkSettingsOverviewViewModel, thirdArg as MutableState<String?>, item as ChangedFlags)
            21 -> onDirectConnectionConfirmed(thirdArg as MainAppState, firstArg as NetworkSettingsOverviewViewModel, secondArg as MutableState<String?>, item as String)
            // firstArg is a one-argument callback and secondArg a String; item here is the
            // DialogButtonData itself, not a String.
            22 -> onRenameDialogButton(firstArg as (Any?) -> Unit, secondArg as String, thirdArg as MutableState<String?>, item as DialogButtonData)
            // Cases 23 and 24 call functions on the fragment classes and pass the captured
            // fragment instance as the first argument.
            23 -> HomeSettingsFragment.onWriteConfirmationResult(firstArg as HomeSettingsFragment, secondArg as String, thirdArg as String, item as String)
            // The captured LocalTime and ZonedDateTime callback are passed with the ZonedDateTime
            // item.
            24 -> SystemComponentFragment.forwardDateAndTimePicker(firstArg as SystemComponentFragment, secondArg as LocalTime, thirdArg as (ZonedDateTime) -> Unit, item as ZonedDateTime)
            25 -> {
                // firstArg must be a J1_2 whose x field holds a TextFieldStateHolder, or the cast
                // below throws.
                val selectionHolder = firstArg as J1_2
                val adjustment = secondArg as ScrollDispatcher
                // A Ref.BooleanRef is a mutable holder, so setting element here is seen by the
                // code that created it.
                val consumed = thirdArg as Ref.BooleanRef
                val trigger = item as DragState
                // The drag position is read up front and is only used if the checks below pass.
                val point = trigger.position
                val value = selectionHolder.x as TextFieldStateHolder
                var handled = false
                // Only start a selection when the field is enabled, has text and has been laid out
                if (value.isEnabled() && value.currentValue().annotatedText.text.length != 0) {
                    // state and its layoutResult() may each be null; either leaves handled false
                    // and the drag untouched.
                    val fieldState = value.state
                    if (fieldState != null && fieldState.layoutResult() != null) {
                        // handled is set only after this call returns, so an exception thrown from
                        // k leaves the trigger unconsumed and the flag false.
                        selectionHolder.k(value.currentValue(), point, false, adjustment)
                        handled = true
                    }
                }
                // The drag is consumed and the shared flag set together, and only when the branch
                // above ran; a disabled field or zero-length text leaves both unchanged.
                if (handled) {
                    trigger.consume()
                    consumed.element = true
                }
                Unit
            }
            26 -> {
                // Builds the text context menu: cut, copy, paste, select all and autofill, framed by separators
                val value = firstArg as TextFieldStateHolder
                // The menu is changed in place through keyEvent.items and nothing but Unit is
                // returned.
                val coroutineLauncher = secondArg as LaunchScope
                val context = thirdArg as Context
                val keyEvent = item as ActionModeState
                val items = keyEvent.items
                // The same separator is added first and last, so this branch's items sit between
                // two separators, which end up next to each other when no item qualifies.
                val separator = MenuSeparator.DEFAULT
                items.add(separator)

                // Cut needs a non-collapsed selection in an editable field; editable.value must
                // hold a Boolean or the cast throws. Example: a selection from 2 to 5 in an
                // editable field shows it, while a caret at 3 does not.
                val canCut = !LayoutDefaults.isCollapsed(value.currentValue().selection) && (value.editable.value as Boolean)
                // Cut, copy and paste each wrap a CursorAction (codes 1, 2 and 3) in
                // DispatchingFunction0 with the launcher and then in SystemConnectContextLambda
                // case 5; these objects are built even when the item is not added.
                val cutAction = CursorAction(value, null, 1)
                val cutDispatch = DispatchingFunction0(coroutineLauncher, cutAction)
                val cutResources = context.resources
                val cutClick = SystemConnectContextLambda(cutDispatch, null, 5)
                if (canCut) items.add(ContextMenuItem(MenuItemType.CUT, cutResources.getString(android.R.string.cut), android.R.attr.actionModeCutDrawable, cutClick))

                // Copy only needs a non-collapsed selection, so a read-only field still offers it.
                val canCopy = !LayoutDefaults.isCollapsed(value.currentValue().selection)
                val copyAction = CursorAction(value, null, 2)
                val copyDispatch = DispatchingFunction0(coroutineLauncher, copyAction)
                val copyResources = context.resources
                val copyClick = SystemConnectContextLambda(copyDispatch, null, 5)
                if (canCopy) items.add(ContextMenuItem(MenuItemType.COPY, copyResources.getString(android.R.string.copy), android.R.attr.actionModeCopyDrawable, copyClick))

                val clipEntry = if (value.editable.value as Boolean) value.clipEntry.value as ClipEntry? else null
                val canPaste = clipEntry != null && clipEntry.clipData.getDescription().hasMimeType("text/*")
                val pasteAction = CursorAction(value, null, 3)
                val pasteDispatch = DispatchingFunction0(coroutineLauncher, pasteAction)
                val pasteResources = context.resources
                val pasteClick = SystemConnectContextLambda(pasteDispatch, null, 5)
                if (canPaste) items.add(ContextMenuItem(MenuItemType.PASTE, pasteResources.getString(android.R.string.paste), android.R.attr.actionModePasteDrawable, pasteClick))

                // Select all is offered when LayoutDefaults.length of the selection differs from
                // the text length. Example: 10 characters with 4 selected gives 4 != 10, so it
                // shows; with all 10 selected it is hidden.
                val canSelectAll = LayoutDefaults.length(value.currentValue().selection) != value.currentValue().annotatedText.text.length
                val action2 = SelectAllAction(value, 0)
                val action3 = SelectAllAction(value, 1)
                val selectAllResources = context.resources
                // Unlike the other items, select all gives SystemConnectContextLambda two
                // SelectAllAction objects, code 1 then code 0, instead of one action and null.
                val selectAllClick = SystemConnectContextLambda(action3, action2, 5)
                if (canSelectAll) items.add(ContextMenuItem(MenuItemType.SELECT_ALL, selectAllResources.getString(android.R.string.selectAll), android.R.attr.actionModeSelectAllDrawable, selectAllClick))

                val autofill = AutofillType.Autofill
                // Autofill needs an editable field with a collapsed selection, which is the
                // reverse of cut's selection rule; its key, label and icon come from
                // AutofillType.Autofill rather than android resources.
                val canAutofill = (value.editable.value as Boolean) && LayoutDefaults.isCollapsed(value.currentValue().selection)
                val action4 = SelectAllAction(value, 2)
                val autofillResources = context.resources
                val autofillClick = SystemConnectContextLambda(action4, null, 5)
                if (canAutofill) items.add(ContextMenuItem(autofill.key, autofillResources.getString(autofill.labelRes), autofill.iconRes, autofillClick))
                // Closing separator, added whatever items were added above.
                items.add(separator)
                Unit
            }

            else -> {
                // Reached by any caseIndex not matched above, including 21's neighbours such as
                // negative numbers or values above 26. It launches SwitchingSuspendLambda case 20
                // with the captured ScreenEffectState and MutableState in the captured
                // LaunchScope, and item is ignored.
                CoroutineLauncher.launch(firstArg as LaunchScope, null, null, SwitchingSuspendLambda(secondArg as ScreenEffectState, thirdArg as MutableState<String?>, null, 20), 3)
                Unit
            }
        }
    }
}
