/*
 * Shows a system configuration for review before it is written, driven by a view model that
 * exposes a `uiState` flow and a separate one-shot `events` flow. The screen collects `uiState`
 * and uses `networkState` to switch between the configuration list and a network feedback view,
 * and to pick which bottom button is shown. Button taps go back to the view model through
 * `vm.onEvent`. A Success event navigates to the configuration setup route, and an Error event
 * shows a toast. `ConfigurationContent` renders the header image, the editable sections and the
 * read-only sections with classic Android views hosted in `AndroidView`.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.add_system.components.NetworkStateFeedback
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleItem
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.SimpleEditTextListItem
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.shared.wrap
import uk.co.lorvinix.android.utils.NetworkState

/**
 * `onActionClick` is wired to the toolbar's navigation icon, and `vm` defaults to the instance
 * Koin resolves for this composition.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ConfigurationReviewScreen(
    appState: MainAppState,
    onActionClick: () -> Unit,
    vm: ConfigurationReviewViewModel = koinViewModel()
) {
    // Every new `uiState` emission recomposes the screen, which re-evaluates all the
    // `networkState` checks below that control visibility.
    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    var barcode = ""

    // Load barcode
    try {
        // If reading `barcode` from the view model throws `IllegalArgumentException`, the
        // exception is swallowed and `barcode` keeps its initial value.
        barcode = vm.barcode
    } catch (e: IllegalArgumentException) {
        e.message
    }

    // Listen to data events
    LaunchedEffect(context) {
        // The effect is keyed on `context`, so it starts once and restarts only if the context
        // changes, and collection stops when the screen leaves composition. `collectLatest` would
        // cancel a handler when a newer event arrives, but both handlers here finish without
        // suspending.
        vm.events.collectLatest { event ->
            when (event) {
                is ConfigurationReviewDataEvent.Error -> {
                    // A throwable with no message is rendered by the string template as the text
                    // null.
                    val message = "Error: ${event.error.message}"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                is ConfigurationReviewDataEvent.Success -> {
                    // Configurations read from a QR code are routed under a fixed id
                    val barcodeVal = if (barcode.startsWith("WHCFGv1:")) {
                        "qr_system"
                    } else {
                        // Any barcode without the checked prefix is passed through unchanged, for
                        // example "ABC123" stays "ABC123".
                        barcode
                    }

                    // Navigate
                    val route = AppScreen.SystemConnectRoot.SystemConfigurationSetup.createRoute(barcodeVal, vm.provider)
                    // Navigation uses default options, so the setup destination is pushed on top
                    // of this screen.
                    appState.navController.navigate(route)
                }
            }
        }
    }

    // Toolbar title, recomputed when the network state changes
    val titleRes = remember(uiState.networkState) { R.string.toolbar_review_config }
    Scaffold(
        topBar = {
            AndroidView(
                factory = { context ->
                    val view = MainToolbar(context)
                    view.setTitle(titleRes)
                    view.setNavigationIcon(R.drawable.back)
                    view.setOnNavButtonClickListener { onActionClick() }
                    view.setActionIcon(R.drawable.vendor_support)
                    view.setOnActionButtonClickListener {
                        // Because `inclusive` is false, everything above the search destination is
                        // popped and the search screen itself stays as the visible destination.
                        appState.navController.popBackStack(AppScreen.SystemConnectRoot.SystemSearch.route, false)
                    }
                    view
                },
                modifier = Modifier.fillMaxWidth(),
                update = { view: MainToolbar ->
                    view.setTitle(titleRes)
                }
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = uiState.networkState == NetworkState.NotLoaded,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Both bottom buttons test different single states, so at most one of them is
                // shown, and in Loading or any other state neither appears.
                MainProgressButtonComposable(
                    text = stringResource(R.string.discover_write_configuration_title),
                    onClick = { vm.onEvent(ConfigurationReviewScreenEvent.WriteConfiguration) }
                )
            }

            AnimatedVisibility(
                visible = uiState.networkState == NetworkState.Failure,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Shown only after a Failure, and it sends Reset so the view model can return the
                // screen to a state where the configuration can be written again.
                MainProgressButtonComposable(
                    text = stringResource(R.string.button_try_again_saving),
                    onClick = { vm.onEvent(ConfigurationReviewScreenEvent.Reset) }
                )
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        // Both the list and the feedback view use this padding so they clear the toolbar and
        // bottom bar. For example, a 56dp top bar gives a top padding of 76dp, with the horizontal
        // margin on each side.
        val padding = PaddingValues(
            start = dimensionResource(R.dimen.horizontal_margin),
            top = it.calculateTopPadding() + 20.dp,
            end = dimensionResource(R.dimen.horizontal_margin),
            bottom = it.calculateBottomPadding() + 20.dp
        )
        // The `Box` stacks both visibility blocks so that during a state change one can fade and
        // scale out while the other fades and scales in over the same area.
        Box(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = uiState.networkState == NetworkState.NotLoaded,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                // `vm` is passed as an object so the list can call `isHeatpump()`, while events go
                // through the `onEvent` function reference.
                ConfigurationContent(uiState, padding, vm, vm::onEvent)
            }

            // This covers every network state except NotLoaded, so exactly one of the two body
            // blocks is targeted as visible at a time.
            AnimatedVisibility(
                visible = uiState.networkState != NetworkState.NotLoaded,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                NetworkStateFeedback(
                    networkState = uiState.networkState,
                    modifier = Modifier.fillMaxSize().padding(padding)
                ) { color ->
                    val progress by animateFloatAsState(targetValue = uiState.progress)
                    // The spinner is drawn only while Loading, and other non-NotLoaded states show
                    // the feedback view without it.
                    if (uiState.networkState == NetworkState.Loading) {
                        CircularProgressIndicator(
                            progress = progress,
                            modifier = Modifier.size(76.dp).align(Alignment.Center),
                            color = color,
                            strokeWidth = 4.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the scrollable list in a fixed order: the optional header image, then the editable
 * sections if `vm.isHeatpump()` is true, then the read-only sections.
 */
@Composable
fun ConfigurationContent(
    uiState: ConfigurationReviewScreenState,
    padding: PaddingValues,
    vm: ConfigurationReviewViewModel,
    onEvent: (ConfigurationReviewScreenEvent) -> Unit
) {
    // A single remembered value is shared by every editable field, so each field overwrites it
    // with its own latest text.
    var ipAddress by remember { mutableStateOf("") }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = padding
    ) {
        // Header with AnimatedVisibility
        item(key = "header_image") {
            // When `hasImage` is false, the whole header, including the spacer below the image, is
            // animated away.
            AnimatedVisibility(
                visible = uiState.hasImage,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                val imageUrl = uiState.imageUrl
                val modifier = Modifier
                    .height(220.dp)
                    .fillMaxWidth()

                // A non-blank URL takes precedence. Otherwise a non-zero resource id is used, and
                // if neither is set only the spacer is shown.
                if (imageUrl != null && imageUrl.isNotBlank()) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .crossfade(100)
                            .build(),
                        contentDescription = null,
                        modifier = modifier,
                        contentScale = ContentScale.Crop
                    )
                } else if (uiState.imageRes != null && uiState.imageRes != 0) {
                    // The checks in the branch condition mean `imageRes` is non-null and non-zero
                    // when it is read here.
                    Image(
                        painter = painterResource(id = uiState.imageRes!!),
                        contentDescription = null,
                        modifier = modifier,
                        contentScale = ContentScale.Crop
                    )
                }
                // Because the spacer sits inside the animated block, the gap under the header
                // disappears together with the image.
                Spacer(modifier = Modifier.size(20.dp))
            }
        }

        // Editable sections if it's a heatpump
        if (vm.isHeatpump()) {
            // Editable sections appear only when vm.isHeatpump() is true, and always before the
            // read-only sections.
            items(uiState.editableSections) { section ->
                // Section header
                AndroidView(
                    factory = { context -> DetailsSubtitleItem(context).apply { setMData(section.title) }.wrap() },
                    update = { it.setMData(section.title) }
                )

                // Section elements
                section.elements.forEach { data ->
                    AndroidView(
                        factory = { context ->
                            SimpleEditTextListItem(context).apply {
                                // The watcher is attached in `factory` rather than `update`, so it
                                // is added once per created view and not again on each
                                // recomposition.
                                vb.input.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                                    override fun afterTextChanged(s: Editable?) {
                                        // Every editable field sends the same event type carrying
                                        // only the text, so the event does not identify which
                                        // field changed.
                                        ipAddress = s.toString()
                                        onEvent(ConfigurationReviewScreenEvent.IpAddressChanged(ipAddress))
                                    }
                                })
                            }
                        },
                        update = { it.setMData(data) }
                    )
                }
            }
        }

        // Read-only sections list
        items(uiState.sections) { section ->
            // Section header
            AndroidView(
                factory = { context -> DetailsSubtitleItem(context).apply { setMData(section.title) }.wrap() },
                update = { it.setMData(section.title) }
            )

            // Section elements
            section.elements.forEach { data ->
                AndroidView(
                    factory = { context -> SimpleInfoListItem(context).wrap() },
                    update = { it.setMData(data) }
                )
            }
        }
    }
}
