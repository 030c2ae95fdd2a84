/*
 * Shows the custom packages screen by inflating a view binding whose ComposeView gets a Compose
 * tree driven by the Koin-provided view model. State flows down: the view model's state is
 * collected with lifecycle awareness and passed to CustomPackagesScreen, while screen events go
 * back through viewModel::onEvent. Closing just navigates up, and confirming first publishes the
 * current selection as a fragment result, then navigates up.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.binding.StatisticsBinding
import androidx.compose.material3.Surface
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

/**
 * Fragment hosting the custom packages Compose screen inside a ComposeView.
 */
class CustomPackagesFragment : BaseFragment(R.layout.statistics) {

    private val viewModel: CustomPackagesViewModel by viewModel()
    /**
     * Exists only between onCreateView and onDestroyView, and is cleared there so the fragment
     * holds no reference to a destroyed view.
     */
    private var _vb: StatisticsBinding? = null

    override fun hideBottomView(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _vb = StatisticsBinding.inflate(inflater, container)
        return _vb!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is already null, no content is set.
        _vb?.apply {
            // Put compose content into the ComposeView.
            composeView.setContent { renderRoot() }
        }
    }

    @Composable
    private fun renderRoot() {
        MyComfortTheme {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        // Collection pauses while the lifecycle is below STARTED, so the screen only follows state
        // while visible.
        val stateHolder = viewModel.state.collectAsStateWithLifecycle()
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.theme_background_primary,
            contentColor = AppColors.theme_text_hint,
        ) {
            renderScreen(stateHolder)
        }
    }

    @Composable
    private fun renderScreen(stateHolder: State<CustomPackagesState>) {
        val state = stateHolder.value
        // Remembered so each recomposition passes the same function reference instead of a new
        // one.
        val onEvent = remember(viewModel) { viewModel::onEvent }
        val events = viewModel.events
        // Keyed on the fragment, so each callback is created once per fragment instance.
        val onBack = remember(this) { { navigateBack() } }
        val onSave = remember(this) { { sendSelectionAndClose() } }
        CustomPackagesScreen(
            state = state,
            onEvent = onEvent,
            events = events,
            onClose = onBack,
            onConfirm = onSave
        )
    }

    private fun navigateBack() {
        // Does nothing when navController is null.
        navController?.navigateUp()
    }

    // Hands the selected OIDs back to the calling fragment, then leaves the screen.
    private fun sendSelectionAndClose() {
        // The calling fragment must listen with exactly these literal request and bundle keys to
        // receive the selection.
        val result = bundleOf("SELECTED_OIDS_KEY" to viewModel.state.value.selected)
        parentFragmentManager.setFragmentResult("CUSTOM_PACKAGES_REQUEST_KEY", result)
        navController?.navigateUp()
    }

    companion object
}
