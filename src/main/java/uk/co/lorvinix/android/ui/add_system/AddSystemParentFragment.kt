/*
 * Runs the add-system pairing flow as a Compose navigation graph inside a fragment that hides the
 * bottom view. onCreateView sets the keyboard to resize mode and builds a ComposeView: theme, then
 * a white Surface, then the NavHost with a back handler and a cancel dialog. One saveable Boolean,
 * set by the back handler and the graph's onTryToExit, decides whether that dialog shows.
 * Confirming it, or the graph's onExit, finalizes the pairing log and pops navController.
 */
package uk.co.lorvinix.android.ui.add_system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog

class AddSystemParentFragment : BaseFragment() {
    override fun hideBottomView(): Boolean = true
    /**
     * Resolved through Koin and scoped to this fragment; used only to finalize the pairing log on
     * exit.
     */
    private val viewModel: AddSystemParentViewModel by viewModel()


    @Composable
    private fun composeThemedRoot(view: ComposeView) {
        MyComfortTheme {
            composeAppRoot(view)
        }
    }

    @Composable
    private fun composeAppRoot(view: ComposeView) {
        val state: MainAppState = rememberAppState()
        val background: Color = Color.White
        val foreground: Color = MaterialTheme.colorScheme.onBackground

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = background,
            contentColor = foreground
        ) {
            setupNavContent(state, view)
        }
    }

    @Composable
    private fun setupNavContent(state: MainAppState, view: ComposeView) {

        // rememberSaveable keeps an open cancel dialog open across rotation and process
        // recreation.
        val cancelDialogVisible = rememberSaveable { createDialogState() }

        // The root route starts the graph; buildNavHost passes Select as the start of the
        // system-connect graph.
        NavHost(state.navController, startDestination = AppScreen.SystemConnectRoot.Root.route) {
            buildNavHost(state, cancelDialogVisible, this)
        }

        // Sends system back presses to the confirmation dialog rather than straight out of the
        // flow.
        BackHandler {
            openCancelDialogFromNav(cancelDialogVisible)
        }

        if (cancelDialogVisible.value) {
            val data = DialogData.pairingCancel(view.context)
            ShowAlertDialog(data) { onPairingDialogResult(cancelDialogVisible, it) }
        }
    }

    /**
     * onExit leaves without asking, onTryToExit asks first, and onActionClick opens the log sheet.
     */
    private fun buildNavHost(
        state: MainAppState,
        cancelDialogVisible: MutableState<Boolean>,
        builder: NavGraphBuilder,
    ) = builder.systemConnectNavGraph(
        appState = state,
        onExit = ::finishPairing,
        onActionClick = ::showPairingLog,
        onTryToExit = { openCancelDialog(cancelDialogVisible) },
        systemStartDestination = AppScreen.SystemConnectRoot.Select.route
    )

    private fun createDialogState() = mutableStateOf(false)

    /**
     * Only the positive key finalizes the log and leaves; any other value just hides the dialog.
     * The flag is cleared in every case, so the dialog does not reappear on the next
     * recomposition.
     */
    private fun onPairingDialogResult(
        cancelDialogVisible: MutableState<Boolean>,
        value: String
    ) {
        when (value) {
            DialogButtonData.keyButtonPositive -> {
                viewModel.finalizePairingLog()
                navController?.popBackStack()
            }
        }
        cancelDialogVisible.value = false
    }

    private fun openCancelDialog(cancelDialogVisible: MutableState<Boolean>) {
        cancelDialogVisible.value = true
    }

    private fun openCancelDialogFromNav(cancelDialogVisible: MutableState<Boolean>) {
        cancelDialogVisible.value = true
    }

    /**
     * Exits without confirmation; the upload runs in GlobalScope, so popping this fragment does
     * not cancel it.
     */
    private fun finishPairing() {
        viewModel.finalizePairingLog()
        navController?.popBackStack()
    }

    private fun showPairingLog() {
        // Added to the child fragment manager, so the sheet is destroyed along with this fragment.
        BottomSheetLog.show(childFragmentManager, "pairing")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Resize mode lets the content shrink above the keyboard while the flow is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return ComposeView(inflater.context).apply {
            // Releases the composition, with its remembered state and BackHandler, when the view
            // detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                composeThemedRoot(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Always sets pan mode, not whatever mode was active before this fragment opened.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
