/*
 * Shows one system's dashboard: a drag-to-reorder Compose grid of component cards, a status view,
 * last-update and info texts, and an empty state offering a direct Wi-Fi connection. The system id
 * comes from the fragment arguments and is handed to SystemViewModel, whose systemInfoLiveData
 * feeds both the Compose content and the classic views. Pull-to-refresh, the empty state and
 * onResume ask the view model to refresh, and every drag step writes the new order back through
 * setComponentOrder. A shared MutableStateFlow carries whether the grid is being pulled, and the
 * last-update label follows it after sampling.
 */
package uk.co.lorvinix.android.ui.dashboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.util.ResourceText
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.add_system.system_search.WifiPermissionInfo
import uk.co.lorvinix.android.ui.compose.elements.StatelessEmptyStateComposable
import uk.co.lorvinix.android.ui.setting.base_settings.PullToRefresh
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionUiLogicWrapper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import binding.SystemFragmentBinding
import app.binding.DiffableItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.logd
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.dashboard.elements.DetailsSubtitle
import uk.co.lorvinix.android.ui.dashboard.elements.EnergyPilotComponentDataCard
import uk.co.lorvinix.android.ui.dashboard.elements.LoadingSystemCard
import uk.co.lorvinix.android.ui.dashboard.elements.SimpleInfo
import uk.co.lorvinix.android.ui.dashboard.elements.SystemStatusInfoComponent
import uk.co.lorvinix.android.ui.dashboard.elements.TemperatureComponentDataCard
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.system.SystemComponentParentFragmentArgs
import app.ui.util.DensityUtils

/**
 * Renders the empty state from viewModel.state inside the direct-connection wrapper, whose
 * callbacks route to the view model's connect, reconnect and cancel methods. Below the text it
 * shows either the permission info, or the action button when actionButtonData is set, or nothing.
 */
@Composable
fun EmptyStateComposable(
    viewModel: SystemViewModel,
    onOpenDirectConnectionInfo: () -> Unit,
    onReloadValues: () -> Unit,
) {
    // collectAsState recomposes this content on every state emission.
    val emptyStateInfoState by viewModel.state.collectAsState()

    DirectConnectionUiLogicWrapper(
        { viewModel.connectDirectly(it) },
        viewModel.directConnectionEvents,
        { viewModel.reconnectToWifiNetwork() },
        { viewModel.cancelWifiConnection() },
    ) {
        PullToRefresh(
            Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
            { onReloadValues() }
        ) {
            StatelessEmptyStateComposable(
                ResourceText.fromResource(R.string.system_empty_state_title),
                ResourceText.of(emptyStateInfoState.infoText),
            ) {
                // Missing Wi-Fi permissions are shown instead of the action once a connection was requested
                if (emptyStateInfoState.permissionState?.hasAllPermissions() == false && emptyStateInfoState.connectionRequested) {
                    // The !! relies on the check above, which is only true when permissionState is
                    // non-null. Retrying here passes true to connectDirectly, while the fragment
                    // result listener passes false.
                    WifiPermissionInfo(
                        state = emptyStateInfoState.permissionState!!,
                        onAction = { viewModel.connectDirectly(true) }
                    )
                } else if (emptyStateInfoState.actionButtonData != null) {
                    // The button opens the direct connection info screen rather than connecting,
                    // and falls back to an empty label when the data has no text.
                    MainProgressButtonComposable(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        text = emptyStateInfoState.actionButtonData?.text ?: "",
                        showLoading = emptyStateInfoState.actionLoading,
                        onClick = { onOpenDirectConnectionInfo() },
                    )
                }
            }
        }
    }
}

class SystemFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; vb throws outside that span, so late
     * callbacks use _vb with safe calls.
     */
    private var _vb: SystemFragmentBinding? = null
    private val vb get() = _vb!!
    /**
     * Lets onResume skip the outside-temperature refresh on the first resume.
     */
    private var isResumedOnce = false

    /**
     * Created lazily with systemID as its parameter, so first access needs the arguments to be
     * set.
     */
    private val viewModel: SystemViewModel by viewModel {
        parametersOf(systemID)
    }
    /**
     * Throws when arguments or the "systemId" entry are missing; newInstance sets them.
     */
    val systemID get() = requireArguments().getString("systemId")!!

    /**
     * Written from the grid's composition and read by the sampled collector in setupObservers.
     */
    private val _showLastUpdateDate = MutableStateFlow(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _vb = SystemFragmentBinding.inflate(inflater, container, false)
        // Stops layout transitions in these containers from also animating their parent views.
        vb.systemLayout.layoutTransition?.setAnimateParentHierarchy(false)
        vb.systemEmptyState.layoutTransition?.setAnimateParentHierarchy(false)

        val composeEmptyView = vb.systemEmptyState
        // Disposes the composition with the fragment's view tree, not with the fragment itself.
        composeEmptyView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeEmptyView.setContent {
            MyComfortTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onBackground
                ) {
                    EmptyStateComposable(
                        viewModel,
                        {
                            // Needs boilerType to hold a value when the button is tapped, because
                            // of the !!.
                            navigateDefault(
                                R.id.action_to_directConnectionInfo,
                                DirectConnectionInfoFragmentArgs(systemID, viewModel.boilerType.value!!).toBundle()
                            )
                        },
                        {
                            viewModel.refreshAllSystems()
                        }
                    )
                }
            }
        }
        // Makes the empty-state view act as a single unit in fragment transitions.
        composeEmptyView.setTransitionGroup(true)

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _vb = null
    }

    override fun onResume() {
        // Runs on every resume, including the first, so order changes made elsewhere appear on
        // return.
        viewModel.refreshComponentSortingOfCurrentSystem()

        // Outside temperature is refreshed only from the second resume on.
        if (isResumedOnce) {
            viewModel.refreshOutsideTemperature()
        }
        isResumedOnce = true

        super.onResume()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        setupObservers()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("StateFlowValueCalledInComposition")
    private fun setupUi() {
        vb.componentsComposeView.setContent {
            val pullToRefreshState = rememberPullToRefreshState()
            // The last update date is shown while the list is being pulled down
            _showLastUpdateDate.value = pullToRefreshState.distanceFraction > 0f
            // Lets the Compose pull and grid scrolling take part in nested scrolling with the
            // enclosing view hierarchy; the same connection is used on both.
            val nestedScrollConnection = rememberNestedScrollInteropConnection()
            PullToRefresh(
                Modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
                { viewModel.refreshAllSystems() },
                pullToRefreshState
            ) {
                val view = LocalView.current
                val systemInfo = viewModel.systemInfoLiveData.observeAsState()
                // Read from a resource, so the column count can differ by configuration.
                val columns = resources.getInteger(R.integer.system_card_span)
                val items = systemInfo.value?.items

                // Local copy of the grid items so they can be reordered by dragging
                val rememberedListItems = remember { mutableStateListOf<DiffableItem>() }
                // Keyed by the payload, so each new payload replaces the local list; when it
                // carries no data the list stays empty.
                LaunchedEffect(items) {
                    rememberedListItems.clear()
                    items?.data?.let { rememberedListItems.addAll(it) }
                }

                val lazyGridState = rememberLazyGridState()
                // Moves the dragged item by removing then inserting: with [A, B, C], moving index
                // 0 to 2 gives [B, C] then [B, C, A]. The whole list goes to setComponentOrder on
                // each step, with a haptic tick.
                val reorderableLazyGridState = rememberReorderableLazyGridState(lazyGridState) { from, to ->
                    rememberedListItems.add(to.index, rememberedListItems.removeAt(from.index))
                    viewModel.setComponentOrder(rememberedListItems)
                    ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
                }

                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin))
                        .nestedScroll(nestedScrollConnection),
                    state = lazyGridState,
                    contentPadding = PaddingValues(top = 16.dp, bottom = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cards appear only for a Success payload; in any other state the grid is
                    // empty even if the local list still holds items.
                    if (items is Payload.Success) {
                        // getIdentifier is both the lazy key and the reorder key, so it must be
                        // unique and stable across the list; Compose lazy grids reject duplicate
                        // keys.
                        items(rememberedListItems, key = { it.getIdentifier() }) { item ->
                            ReorderableItem(reorderableLazyGridState, key = item.getIdentifier()) {
                                ComponentGridItem(
                                    item,
                                    Modifier
                                        .draggableHandle(
                                            onDragStarted = {
                                                ViewCompat.performHapticFeedback(
                                                    view,
                                                    HapticFeedbackConstantsCompat.GESTURE_START
                                                )
                                            },
                                            onDragStopped = {
                                                ViewCompat.performHapticFeedback(
                                                    view,
                                                    HapticFeedbackConstantsCompat.GESTURE_END
                                                )
                                            }
                                        )
                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.margin_padding_size_medium)))
                                )
                            }
                        }
                    }
                }
            }
        }

        vb.systemStatusComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        vb.systemStatusComposeView.setContent {
            MyComfortTheme {
                // Observes only the status part of the system info.
                val systemStatusInfo by viewModel.systemInfoLiveData.map { it.systemStatusInfo }.observeAsState()
                SystemStatusInfoComponent(Modifier, systemStatusInfo) {
                    // Tapping the status shows a coachmark anchored to the status view, carrying
                    // the tapped item's description, an 8 dp offset converted to pixels and a
                    // close label.
                    CoachmarkDialog.show(
                        childFragmentManager,
                        CoachmarkLaunchData.fromView(
                            vb.systemStatusComposeView,
                            Coachmarks.SystemStatusInfo(message = it.description),
                            DensityUtils.dpToPx(8),
                            R.string.general_close
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun ComponentGridItem(data: DiffableItem, modifier: Modifier = Modifier) {
        // Picks a card by item type; any other item type renders nothing.
        when (data) {
            is ComponentData -> {
                val identifier = data.item?.component?.identifier
                val systemId = data.item?.systemID
                // Null when either the system id or component identifier is missing; the card
                // stays clickable but the tap does nothing.
                val onClick: (() -> Unit)? =
                    if (systemId == null || identifier == null) null
                    else {{
                        navigateDefault(
                            R.id.action_to_system_component_parent,
                            SystemComponentParentFragmentArgs(
                                systemId,
                                identifier,
                                data is ComponentData.Temperature.HotWater,
                                data is ComponentData.EnergyPilotComponentData,
                            ).toBundle()
                        )
                    }}
                // Only Temperature and EnergyPilotComponentData get a card; other ComponentData
                // subtypes render nothing.
                when (data) {
                    is ComponentData.Temperature -> {
                        TemperatureComponentDataCard(data,
                            modifier.fillMaxWidth().clickable { onClick?.invoke() })
                    }
                    is ComponentData.EnergyPilotComponentData -> {
                        EnergyPilotComponentDataCard(
                            modifier.fillMaxWidth().clickable { onClick?.invoke() }, data)
                    }
                }
            }
            is SimpleInfoListItemData -> {
                SimpleInfo(data, modifier)
            }
            is DetailsSubtitleData -> DetailsSubtitle(data, modifier)
            is SystemCardItemLoadingData -> LoadingSystemCard(data, modifier)
        }
    }

    private fun setupObservers() {
        observe(viewModel.systemInfoLiveData) {
            // Uses SystemInfoData.toString, which joins location and temperature.
            vb.systemInfoText.text = it.toString()
            vb.lastUpdateText.text = it.lastUpdateDate

            // Empty state shows only when loading has finished with no data; for example a Success
            // with an empty list shows it, while Loading hides it and shows the spinner.
            vb.systemEmptyState.isVisible =
                it.items !is Payload.Loading && it.items.data.isNullOrEmpty()
            vb.systemLoading.root.isVisible = it.items is Payload.Loading
        }

        // Keyed per system so a direct-connection result for another system does not trigger this
        // one.
        val key = "direct_connection_$systemID"
        // Registered with this fragment as lifecycle owner; each result starts a direct connection
        // with false.
        parentFragmentManager.setFragmentResultListener(key, this) { _, _ ->
            logd("loading set child")
            viewModel.connectDirectly(false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment pauses and restarts on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val d = 500L
                // sample emits the latest value at most every 500 ms, so the label can lag the
                // pull by up to half a second.
                _showLastUpdateDate.sample(d).collect {
                    _vb?.lastUpdateText?.isVisible = it
                }
            }
        }
    }

    companion object {
        /**
         * Stores systemId under the key that systemID reads.
         */
        fun newInstance(systemId: String): SystemFragment {
            val fragment = SystemFragment()
            fragment.arguments = bundleOf(
                "systemId" to systemId
            )
            return fragment
        }
    }
}
