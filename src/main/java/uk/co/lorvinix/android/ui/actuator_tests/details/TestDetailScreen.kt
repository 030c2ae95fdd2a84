/*
 * Shows one actuator test per page in a horizontal pager, with a scrollable row of test titles
 * above it, a close button and controls on each page. The view model's state flow drives what is
 * drawn, and every user action goes back to the view model as a call. Leaving the screen also goes
 * through the view model: close and back call vm.onExit, and the screen calls onExit only when the
 * view model emits Exit. A ShowLoading event may come first and show a loading dialog. Each pager
 * page writes the fractional pager position into offset, which an effect turns into a proportional
 * scroll of scrollState.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Slider
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.ActuatorType
import uk.co.lorvinix.android.ui.actuator_tests.components.NetworkStateComponent
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.extensions.contentDescription

/**
 * Takes the opening event's test list and the chosen test, and builds its view model from that
 * event through Koin parameters.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TestDetailScreen(
    onExit: () -> Unit,
    data: OverviewScreenEvent.OpenActuatorTest,
    vm: TestDetailViewModel = koinViewModel { parametersOf(data) }
) {
    // Reading state through the delegate returns the latest value, so each emission recomposes and
    // lambdas that read state later see the current pages.
    val state: TestDetailScreenState by vm.state.collectAsState()
    // indexOf uses equality and gives -1 when the chosen test is absent, so the pager falls back
    // to page 0. For example, tests [A, B, C] opened on B start on page 1.
    val indexOf = data.actuatorTests.indexOf(data.actuatorTest)
    val pagerState = rememberPagerState(if (indexOf >= 0) indexOf else 0)
    val scrollState = androidx.compose.foundation.rememberScrollState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val mContext = LocalContext.current

    // rememberSaveable keeps the dialog flag across configuration changes, so a pending exit still
    // shows its loader after rotation.
    val showLoadingDialog = rememberSaveable { mutableStateOf(false) }

    // Keyed on the context, so events are collected for as long as the composition lives and the
    // collection restarts only if the context changes.
    LaunchedEffect(mContext) {
        vm.events.collect {
            when(it) {
                is TestDetailScreenEvent.Exit -> {
                    // The flag is cleared before onExit so the loader is not left showing once the
                    // caller navigates away.
                    showLoadingDialog.value = false
                    onExit()
                }
                // Shown while the active tests are turned off before leaving.
                is TestDetailScreenEvent.ShowLoading -> showLoadingDialog.value = true
            }
        }
    }

    // Holds the pager's fractional position, such as 1.5 when page 1 is dragged halfway to page 2.
    // It is written from inside the pager content and read by the effect below.
    var offset by remember { mutableStateOf(0f) }

    // Scrolls in proportion to the pager position unless a scroll is already running
    LaunchedEffect(offset) {
        if (!scrollState.isScrollInProgress) {
            val height = scrollState.maxValue
            // Maps the position onto the full scroll range. With 3 pages, offset 1.5 and maxValue
            // 400, this gives 1.5 / 2 * 400 = 300. With 0 or 1 pages the target is 0, which also
            // avoids dividing by zero.
            val new = if (state.pages.size > 1) offset / (state.pages.size - 1) * height else 0f
            scrollState.scrollTo(new.roundToInt())
        }
    }

    // While the flag is true, ShowDialog is called on every recomposition with a string-resource
    // message for the loader.
    if (showLoadingDialog.value) {
        ShowDialog(true) {
            LoadingDialogFragment.show(it, mContext.getString(R.string.s_loading))
        }
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Half of the available width in pixels, used as the scroll step per page in activatePage.
        // At 360dp and density 2 this is 360px.
        val halfScreenWidth = with(density) { (maxWidth * 0.5f).roundToPx() }

        // Starts two coroutines that run side by side: one animates the pager to the page, the
        // other animates scrollState to halfScreenWidth * page. Page 2 with the numbers above
        // scrolls to 720px.
        fun activatePage(page: Int) {
            scope.launch { pagerState.animateScrollToPage(page) }
            scope.launch { scrollState.animateScrollTo(halfScreenWidth * page) }
        }

        // Loading shows a spinner, while Failure and NotLoaded show nothing. The trailing lambda
        // holds the tab row and the pager.
        NetworkStateComponent(
            state.networkState,
            mapOf<NetworkState, @Composable AnimatedVisibilityScope.() -> Unit>(
                NetworkState.Loading to { CircularProgressIndicator() },
                NetworkState.Failure to {},
                NetworkState.NotLoaded to {}
            )
        ) {
            // Keyed on pagerState, so only one collector runs. snapshotFlow emits only when
            // currentPage changes, and getOrNull skips indices that have no page, so
            // onPageSelected gets the test of each newly settled page.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    state.pages.getOrNull(page)?.let { vm.onPageSelected(it.test) }
                }
            }

            Column(Modifier.fillMaxWidth()) {
                // The edge padding leaves 40% of the width blank before the first tab and after
                // the last one. Because the indicator and divider are empty, only the selected
                // flag marks the current tab.
                BoxWithConstraints(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        backgroundColor = Color.Transparent,
                        contentColor = MyComfortTheme.colors.onBackground,
                        edgePadding = maxWidth * 0.4f,
                        indicator = {},
                        divider = {}
                    ) {
                        // The tab index is used as the pager page index, so tabs and pages both
                        // follow the order of state.pages.
                        state.pages.forEachIndexed { index, pageState ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { activatePage(index) },
                                text = {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // The title stays on one line with an ellipsis. Its width
                                        // is kept between 30% and 80% of the outer box's width,
                                        // not the tab's own width.
                                        Text(
                                            text = stringResource(id = pageState.test.titleRes),
                                            modifier = Modifier
                                                .padding(horizontal = 12.dp)
                                                .widthIn(min = this@BoxWithConstraints.maxWidth * 0.3f, max = this@BoxWithConstraints.maxWidth * 0.8f),
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            maxLines = 1,
                                            style = MyComfortTheme.typography.h6
                                        )
                                    }
                                }
                            )
                        }
                    }

                    // Close does not call onExit itself. It goes through vm.onExit, the same path
                    // as the back press, so the view model decides when Exit is emitted.
                    IconButton(
                        onClick = { vm.onExit() },
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(48.dp)
                            .aspectRatio(1f)
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_nav_buttons_close),
                            "Close",
                            Modifier
                                .fillMaxSize()
                                .padding(12.dp)
                                .align(Alignment.Center)
                        )
                    }
                }

                // The page count comes from state.pages.size, and weight(1f) gives the pager the
                // height left under the tab row. Each page's content sets offset to currentPage +
                // currentPageOffset, which restarts the scroll effect above.
                HorizontalPager(
                    count = state.pages.size,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .contentDescription("ContentHorizontalPagerContainer"),
                    state = pagerState
                ) { page ->
                    offset = currentPage + currentPageOffset
                    // The content description includes the page index, for example
                    // ContentHorizontalPage2, so each page can be found by its position.
                    Box(Modifier.contentDescription("ContentHorizontalPage$page").fillMaxSize()) {
                        // A page index with no entry in state.pages renders an empty box. Every
                        // control passes this page's test to the view model, ignoring the state
                        // the callbacks receive.
                        state.pages.getOrNull(page)?.let { testDetailScreenPageState ->
                            TestDetailPage(
                                testDetailScreenPageState,
                                onAction = {
                                    vm.toggle(testDetailScreenPageState.test)
                                },
                                onIncrement = {
                                    vm.updateState(testDetailScreenPageState.test, ActuatorState.forward)
                                },
                                onDecrement = {
                                    vm.updateState(testDetailScreenPageState.test, ActuatorState.backward)
                                },
                                onSliderChange = {t,v -> vm.onSliderChange(t, v) },
                                onSliderChangeFinished = { t -> vm.onSliderChangeDone(t) }
                            )
                        }
                    }
                }
            }
        }
    }

    // Always enabled, so system back never leaves directly; it asks the view model, just like the
    // close button.
    BackHandler(enabled = true) {
        vm.onExit()
    }
}
/**
 * Puts the action buttons in the Scaffold's bottom bar and the image, table and slider in its
 * body. The body receives the Scaffold's inner padding so the bottom bar does not cover it, and
 * the whole page keeps 120dp clear at the bottom.
 */
@Composable
fun TestDetailPage(
    state: TestDetailScreenPageState,
    onAction: (TestDetailScreenPageState) -> Unit,
    onIncrement: (TestDetailScreenPageState) -> Unit,
    onDecrement: (TestDetailScreenPageState) -> Unit,
    onSliderChange: (TestDetailScreenPageState, Float) -> Unit,
    onSliderChangeFinished: (TestDetailScreenPageState) -> Unit,
) {
    val mContext = LocalContext.current

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 120.dp),
        bottomBar = { TestDetailPageButtons(state, onIncrement, onDecrement, onAction) },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        TestDetailPageFill(state, mContext, onSliderChange, onSliderChangeFinished, it)
    }
}

/**
 * Chooses the controls from the test type and its state. A test that is not onOff and is currently
 * off gets an up and a down button. Every other case gets one start/stop button, so an onOff test
 * always gets the single button, and a running test of any type shows stop.
 */
@Composable
private fun TestDetailPageButtons(
    state: TestDetailScreenPageState,
    onIncrement: (TestDetailScreenPageState) -> Unit,
    onDecrement: (TestDetailScreenPageState) -> Unit,
    onAction: (TestDetailScreenPageState) -> Unit
) {
    if (state.test.type != ActuatorType.onOff && state.state == ActuatorState.off) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 20.dp)
        ) {
            // Each arrow has its own loading flag, isIncrementLoading here and isDecrementLoading
            // below, so one can spin while the other stays idle; both share isEnabled.
            MainProgressButtonComposable(
                Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                false,
                "",
                R.drawable.baseline_keyboard_arrow_up_24,
                state.isIncrementLoading,
                state.isEnabled,
                onClick = { onIncrement(state) }
            )
            MainProgressButtonComposable(
                Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                false,
                "",
                R.drawable.baseline_keyboard_arrow_down_24,
                state.isDecrementLoading,
                state.isEnabled,
                onClick = { onDecrement(state) }
            )
        }
    } else {
        // An off state shows the play icon with s_on; any other state shows stop with s_off. The
        // spinner follows isLoading.
        MainProgressButtonComposable(
            icon = if (state.state == ActuatorState.off) R.drawable.ic_play else R.drawable.ic_stop,
            text = stringResource(if (state.state == ActuatorState.off) R.string.s_on else R.string.s_off),
            onClick = { onAction(state) },
            showLoading = state.isLoading,
            enabled = state.isEnabled
        )
    }
}

/**
 * Builds a vertically centred list: the image block first, then one row per table entry, then the
 * slider only when the state has a slider value.
 */
@Composable
private fun TestDetailPageFill(
    state: TestDetailScreenPageState,
    mContext: Context,
    onSliderChange: (TestDetailScreenPageState, Float) -> Unit,
    onSliderChangeFinished: (TestDetailScreenPageState) -> Unit,
    padding: PaddingValues
) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = padding,
        verticalArrangement = Arrangement.Center
    ) {
        item("image") { TestDetailImage(state, mContext) }

        // Row keys come from getIdentifier and must be unique within the table, since LazyColumn
        // rejects duplicate keys.
        items(
            state.table,
            key = { it.item.getIdentifier() }
        ) {
            ActuatorTestTableItem(it)
        }

        if(state.sliderValue != null)
            item("slider") { TestDetailSlider(state, onSliderChange, onSliderChangeFinished) }
    }
}

@Composable
private fun TestDetailImage(
    state: TestDetailScreenPageState,
    mContext: Context
) {
    Column(
        Modifier.fillMaxWidth().padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test chooses the drawable from the context and its current state, so the picture
        // changes as the state changes.
        Image(
            painter = painterResource(
                state.test.drawableResForState(
                    mContext,
                    state.state
                )
            ),
            contentDescription = null,
            modifier = Modifier
                .size(width = 200.dp, height = 150.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            text = state.displayValue,
            modifier = Modifier
                .padding(12.dp),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Only reached when sliderValue is non-null, so the 0f fallback just satisfies the type.
 */
@Composable
private fun TestDetailSlider(
    state: TestDetailScreenPageState,
    onSliderChange: (TestDetailScreenPageState, Float) -> Unit,
    onSliderChangeFinished: (TestDetailScreenPageState) -> Unit
) {
    val value = state.sliderValue ?: 0f
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding))
            .background(AppColors.theme_surface_primary, RoundedCornerShape(12.dp))
    ) {
        // The slider shows state.sliderValue rather than keeping its own value, so the thumb moves
        // only when onSliderChange leads to a new state. onValueChangeFinished fires once when the
        // drag ends.
        Slider(
            value = value,
            onValueChange = { onSliderChange(state, it) },
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 10.dp),
            valueRange = state.minValue.toFloat()..state.maxValue.toFloat(),
            onValueChangeFinished = { onSliderChangeFinished(state) }
        )

        Row(
            Modifier
                .padding(top = 10.dp, bottom = 20.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            // stringFromValue may return null, in which case the bound is shown as "-"; the max
            // label below does the same.
            Text(
                state.minValue.stringFromValue() ?: "-",
                Modifier
                    .background(AppColors.theme_text_hint.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                fontWeight = FontWeight.Medium
            )
            // The weighted spacer pushes the min label to the left edge and the max label to the
            // right.
            Spacer(Modifier.weight(1f))
            Text(
                state.maxValue.stringFromValue() ?: "-",
                Modifier
                    .background(AppColors.theme_text_hint.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * One table row: the tablet list item view, bound to the row's title and polled value.
 */
@Composable
private fun ActuatorTestTableItem(item: ActuatorTestTableItemData) {
    val padding = dimensionResource(R.dimen.screen_horizontal_padding)
    // The binder is remembered per item, so a new item value creates a new binder, while the view
    // from TabletModeItemFactory is created once and updated through it.
    val updateHandler = remember(item) { TabletModeItemBinder(item) }
    AndroidView(
        factory = TabletModeItemFactory,
        modifier = Modifier.padding(horizontal = padding),
        update = updateHandler
    )
}
